// Stand-in for the school's server (stubs/): books - the teacher's stock and its flow, applying for books, selling books.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed: books.json (the catalogue), bookCategories.json, bookRegions.json (regions and their classIds),
 * bookStock.json (a teacher's count of a book; id = libraryStockId), bookStockRecords.json (its flow),
 * bookApplies.json (applications, each with its book details), bookGrants.json (books sent against a detail),
 * bookSales.json (books sold to one student). Times are "yyyy-MM-dd HH:mm" in this machine's zone.
 * A sale takes one copy of each book per student from the stock and writes a type 12 flow record; the stock
 * list shows the books in stock, the history those whose stock is down to 0.
 */
public final class BookApi {
    static final String PREFIX = AccountApi.API_ROOT + "libraryTeacher/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private BookApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", PREFIX + "stock", r -> stock(s, r.teacher(), true));
        server.route("GET", PREFIX + "stock/history", r -> stock(s, r.teacher(), false));
        server.route("GET", PREFIX + "stock/history/count", r -> stock(s, r.teacher(), false).size());

        server.route("GET", PREFIX + "stock/detail/{libraryStockId}/{libraryId}", r -> {
            JsonObject stock = s.byId("bookStock", r.intPath("libraryStockId"));
            if (stock == null || State.num(stock, "teacherId", 0) != id(r.teacher())
                    || State.num(stock, "libraryId", 0) != r.intPath("libraryId"))
                throw new ApiError(404, "库存记录不存在");
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject e : newest(s.where("bookStockRecords", "libraryStockId", State.str(stock, "id")))) {
                JsonObject o = State.pick(e, "id", "libraryStockId", "operatorId", "operatorName", "type", "happenCount", "currentStockCount");
                o.addProperty("createTimeStamp", State.millis(State.str(e, "createTime")));
                records.add(o);
            }
            return records;
        });

        server.route("GET", PREFIX + "library/libraryCategory", r -> {
            r.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("bookCategories")) list.add(State.pick(e.getAsJsonObject(), "id", "name"));
            return list;
        });

        server.route("GET", PREFIX + "library", r -> {
            JsonObject t = r.teacher();
            int category = r.intQuery("libraryCategoryId", 0);
            String key = r.query("key") == null ? "" : r.query("key").trim().toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("books")) {
                JsonObject b = e.getAsJsonObject();
                if (category != 0 && State.num(b, "libraryCategoryId", 0) != category) continue;
                if (!State.str(b, "name").toLowerCase().contains(key) && !State.str(b, "number").toLowerCase().contains(key)) continue;
                JsonObject o = State.pick(b, "id", "name", "coverUrl", "libraryPressId", "libraryPressName", "number");
                JsonObject stock = stockOf(s, t, State.num(b, "id", 0));
                o.addProperty("stockCount", stock == null ? 0 : State.num(stock, "entityStockCount", 0));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "apply/region", r -> {
            r.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("bookRegions")) list.add(State.pick(e.getAsJsonObject(), "regionId", "regionName"));
            return list;
        });

        server.route("GET", PREFIX + "apply", r -> {
            JsonObject t = r.teacher();
            int state = r.intQuery("state", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newest(s.where("bookApplies", "teacherId", String.valueOf(id(t))))) {
                if (state == 0 || applyState(a) == state) list.add(applyView(s, t, a));
            }
            return page(list, r);
        });

        server.route("POST", PREFIX + "apply", r -> {
            JsonObject t = r.teacher();
            JsonObject a = readApply(s, r);
            int id = s.nextId("bookApplies");
            a.addProperty("id", id);
            a.addProperty("teacherId", id(t));
            a.addProperty("orderNumber", "SL" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id));
            a.addProperty("createTime", State.now());
            s.add("bookApplies", a);
            return null;
        });

        server.route("GET", PREFIX + "apply/{id}", r -> {
            JsonObject t = r.teacher();
            return applyView(s, t, ownApply(s, t, r.intPath("id")));
        });

        server.route("GET", PREFIX + "apply/judgeEdit/{id}", r -> judge(ownApply(s, r.teacher(), r.intPath("id"))));

        server.route("PUT", PREFIX + "apply/{id}", r -> {
            JsonObject a = ownApply(s, r.teacher(), r.intPath("id"));
            int judge = judge(a);
            if (judge == 3) throw new ApiError(400, "您已提交申请24小时，不能进行编辑");
            if (judge == 2) throw new ApiError(400, "该申请已经发放部分，不能进行操作");
            JsonObject edited = readApply(s, r);
            for (String k : edited.keySet()) a.add(k, edited.get(k));
            return null;
        });

        server.route("DELETE", PREFIX + "apply/{id}", r -> {
            JsonObject a = ownApply(s, r.teacher(), r.intPath("id"));
            if (judge(a) == 2) throw new ApiError(400, "该申请已经发放部分，不可撤回");
            s.array("bookApplies").remove(a);
            return null;
        });

        server.route("GET", PREFIX + "apply/detail/{libraryApplyDetailId}", r -> {
            JsonObject t = r.teacher();
            String detailId = r.path("libraryApplyDetailId");
            boolean own = false;
            for (JsonObject a : s.where("bookApplies", "teacherId", String.valueOf(id(t))))
                for (JsonElement d : a.getAsJsonArray("details")) own |= detailId.equals(State.str(d.getAsJsonObject(), "id"));
            if (!own) throw new ApiError(404, "申请记录不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : newest(s.where("bookGrants", "libraryApplyDetailId", detailId))) {
                JsonObject o = State.pick(g, "id", "libraryApplyDetailId", "operatorId", "operatorName", "grantCount", "currentStockCount");
                o.addProperty("createTimeStamp", State.millis(State.str(g, "createTime")));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "sale/grant/class", r -> {
            JsonObject t = r.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.where("classes", "teacherId", String.valueOf(id(t)))) {
                JsonObject o = new JsonObject();
                o.addProperty("classId", State.num(c, "id", 0));
                o.addProperty("className", State.str(c, "className"));
                JsonObject region = regionOfClass(s, State.num(c, "id", 0));
                o.addProperty("regionId", State.num(region, "regionId", 0));
                o.addProperty("regionName", State.str(region, "regionName"));
                JsonArray students = new JsonArray();
                for (JsonObject st : s.where("students", "classId", State.str(c, "id"))) {
                    JsonObject v = new JsonObject();
                    v.addProperty("studentId", State.num(st, "id", 0));
                    v.addProperty("mobile", State.str(st, "mobile"));
                    v.addProperty("studentName", State.str(st, "name"));
                    students.add(v);
                }
                o.add("libraryGiveOutClassStudentModels", students);
                list.add(o);
            }
            return list;
        });

        server.route("POST", PREFIX + "sale/grantConfirm", r -> {
            JsonObject t = r.teacher();
            Sale sale = readSale(s, r, t);
            StringBuilder repeats = new StringBuilder();
            for (JsonObject student : sale.students) {
                for (JsonObject stock : sale.stocks) {
                    if (sold(s, t, student, State.num(stock, "libraryId", 0)))
                        repeats.append("<br/>").append(State.str(student, "name")).append(" 已领取过《")
                                .append(State.str(s.byId("books", State.num(stock, "libraryId", 0)), "name")).append("》");
                }
            }
            return repeats.length() == 0 ? "" : "以下学生已领取过所选图书：" + repeats + "<br/>确定继续发放吗？";
        });

        server.route("POST", PREFIX + "sale/grant", r -> {
            JsonObject t = r.teacher();
            Sale sale = readSale(s, r, t);
            int count = sale.students.size();
            for (JsonObject stock : sale.stocks) {
                int left = State.num(stock, "entityStockCount", 0);
                if (left < count)
                    throw new ApiError(400, "《" + State.str(s.byId("books", State.num(stock, "libraryId", 0)), "name") + "》库存不足，剩余" + left + "本");
            }
            String time = State.now();
            for (JsonObject student : sale.students) {
                JsonObject record = new JsonObject();
                int id = s.nextId("bookSales");
                record.addProperty("id", id);
                record.addProperty("teacherId", id(t));
                record.addProperty("orderNumber", "XS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id));
                record.addProperty("studentId", State.num(student, "id", 0));
                record.addProperty("classId", State.num(student, "classId", 0));
                record.addProperty("createTime", time);
                JsonArray details = new JsonArray();
                for (JsonObject stock : sale.stocks) {
                    JsonObject d = new JsonObject();
                    d.addProperty("libraryId", State.num(stock, "libraryId", 0));
                    d.addProperty("giveOutCount", 1);
                    details.add(d);
                }
                record.add("details", details);
                s.add("bookSales", record);
            }
            for (JsonObject stock : sale.stocks) {
                int left = State.num(stock, "entityStockCount", 0) - count;
                stock.addProperty("entityStockCount", left);
                JsonObject flow = new JsonObject();
                flow.addProperty("libraryStockId", State.num(stock, "id", 0));
                flow.addProperty("operatorId", id(t));
                flow.addProperty("operatorName", State.str(t, "nickName"));
                flow.addProperty("type", 12);
                flow.addProperty("happenCount", count);
                flow.addProperty("currentStockCount", left);
                flow.addProperty("createTime", time);
                s.add("bookStockRecords", flow);
            }
            return null;
        });

        server.route("GET", PREFIX + "sale", r -> {
            JsonObject t = r.teacher();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sale : newest(s.where("bookSales", "teacherId", String.valueOf(id(t))))) list.add(saleView(s, sale));
            return page(list, r);
        });

        server.route("GET", PREFIX + "sale/detail/{libraryGiveOutId}", r -> {
            JsonObject t = r.teacher();
            JsonObject sale = s.byId("bookSales", r.intPath("libraryGiveOutId"));
            if (sale == null || State.num(sale, "teacherId", 0) != id(t)) throw new ApiError(404, "售书记录不存在");
            JsonObject o = saleView(s, sale);
            JsonArray books = new JsonArray();
            for (JsonElement e : sale.getAsJsonArray("details")) {
                JsonObject b = s.byId("books", State.num(e.getAsJsonObject(), "libraryId", 0));
                JsonObject v = new JsonObject();
                v.addProperty("libraryId", State.num(b, "id", 0));
                v.addProperty("libraryName", State.str(b, "name"));
                v.addProperty("libraryNumber", State.str(b, "number"));
                v.addProperty("libraryCoverUrl", State.str(b, "coverUrl"));
                v.addProperty("libraryPressId", State.num(b, "libraryPressId", 0));
                v.addProperty("libraryPressName", State.str(b, "libraryPressName"));
                v.addProperty("giveOutCount", State.num(e.getAsJsonObject(), "giveOutCount", 0));
                books.add(v);
            }
            o.add("libraryGiveOutDetails", books);
            return o;
        });
    }

    /** The books and students of a sale request, checked against the teacher's stock and classes. */
    private static final class Sale {
        final List<JsonObject> stocks = new ArrayList<>();
        final List<JsonObject> students = new ArrayList<>();
    }

    private static Sale readSale(State s, Request r, JsonObject t) throws ApiError {
        JsonObject body = r.jsonObject();
        Sale sale = new Sale();
        for (JsonElement e : array(body, "libraryModels")) {
            JsonObject stock = stockOf(s, t, State.num(e.getAsJsonObject(), "id", 0));
            if (stock == null) throw new ApiError(400, "所选图书不在您的库存中");
            if (!sale.stocks.contains(stock)) sale.stocks.add(stock);
        }
        if (sale.stocks.isEmpty()) throw new ApiError(400, "请选择书籍");
        for (JsonElement e : array(body, "libraryGiveOutClassModels")) {
            JsonObject c = s.byId("classes", State.num(e.getAsJsonObject(), "classId", 0));
            if (c == null || State.num(c, "teacherId", 0) != id(t)) throw new ApiError(400, "班级不存在");
            for (JsonElement st : array(e.getAsJsonObject(), "libraryGiveOutClassStudentModels")) {
                JsonObject student = s.byId("students", State.num(st.getAsJsonObject(), "studentId", 0));
                if (student == null || State.num(student, "classId", 0) != State.num(c, "id", 0))
                    throw new ApiError(400, "学生不在该班级");
                if (!sale.students.contains(student)) sale.students.add(student);
            }
        }
        if (sale.students.isEmpty()) throw new ApiError(400, "请至少选择一个学生");
        return sale;
    }

    /** Whether the teacher sold the book to the student before. */
    private static boolean sold(State s, JsonObject t, JsonObject student, int libraryId) {
        for (JsonObject sale : s.where("bookSales", "studentId", State.str(student, "id"))) {
            if (State.num(sale, "teacherId", 0) != id(t)) continue;
            for (JsonElement d : sale.getAsJsonArray("details"))
                if (State.num(d.getAsJsonObject(), "libraryId", 0) == libraryId) return true;
        }
        return false;
    }

    private static JsonObject saleView(State s, JsonObject sale) {
        JsonObject student = s.byId("students", State.num(sale, "studentId", 0));
        JsonObject c = s.byId("classes", State.num(sale, "classId", 0));
        JsonObject region = regionOfClass(s, State.num(sale, "classId", 0));
        JsonObject o = State.pick(sale, "id", "orderNumber", "studentId", "classId");
        o.addProperty("studentName", State.str(student, "name"));
        o.addProperty("mobile", State.str(student, "mobile"));
        o.addProperty("className", State.str(c, "className"));
        o.addProperty("regionId", State.num(region, "regionId", 0));
        o.addProperty("regionName", State.str(region, "regionName"));
        o.addProperty("createTimeStamp", State.millis(State.str(sale, "createTime")));
        int count = 0;
        for (JsonElement d : sale.getAsJsonArray("details")) count += State.num(d.getAsJsonObject(), "giveOutCount", 0);
        o.addProperty("libraryCount", count);
        return o;
    }

    /** The teacher's stock entries: those in stock, or (history) those down to 0. */
    private static List<JsonObject> stock(State s, JsonObject t, boolean inStock) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject stock : s.where("bookStock", "teacherId", String.valueOf(id(t)))) {
            if ((State.num(stock, "entityStockCount", 0) > 0) != inStock) continue;
            JsonObject o = bookFields(s, State.num(stock, "libraryId", 0));
            o.addProperty("id", State.num(stock, "id", 0));
            o.addProperty("libraryStockId", State.num(stock, "id", 0));
            o.addProperty("entityStockCount", State.num(stock, "entityStockCount", 0));
            list.add(o);
        }
        return list;
    }

    private static JsonObject stockOf(State s, JsonObject t, int libraryId) {
        for (JsonObject stock : s.where("bookStock", "libraryId", String.valueOf(libraryId)))
            if (State.num(stock, "teacherId", 0) == id(t)) return stock;
        return null;
    }

    /** A catalogue book under the keys the app's Book and detail classes read. */
    private static JsonObject bookFields(State s, int libraryId) {
        JsonObject b = s.byId("books", libraryId);
        JsonObject o = new JsonObject();
        o.addProperty("libraryId", libraryId);
        o.addProperty("libraryName", State.str(b, "name"));
        o.addProperty("libraryNumber", State.str(b, "number"));
        o.addProperty("libraryCoverUrl", State.str(b, "coverUrl"));
        o.addProperty("libraryPressId", State.num(b, "libraryPressId", 0));
        o.addProperty("libraryPressName", State.str(b, "libraryPressName"));
        o.addProperty("libraryCategoryId", State.num(b, "libraryCategoryId", 0));
        o.addProperty("libraryCategoryName", State.str(s.byId("bookCategories", State.num(b, "libraryCategoryId", 0)), "name"));
        return o;
    }

    private static JsonObject applyView(State s, JsonObject t, JsonObject a) {
        JsonObject o = State.pick(a, "id", "orderNumber", "classLevel", "classCategory", "purpose", "regionId", "bookUseDate");
        o.addProperty("userId", id(t));
        o.addProperty("userName", State.str(t, "nickName"));
        o.addProperty("regionName", State.str(s.find("bookRegions", "regionId", State.str(a, "regionId")), "regionName"));
        o.addProperty("bookUseDateTimeStamp", State.millis(State.str(a, "bookUseDate")));
        o.addProperty("createTimeStamp", State.millis(State.str(a, "createTime")));
        JsonArray details = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject v = bookFields(s, State.num(d, "libraryId", 0));
            for (String k : new String[]{"id", "libraryApplyCount", "alreadyGrantCount", "state", "rejectReason"}) v.add(k, d.get(k));
            v.addProperty("libraryApplyId", State.num(a, "id", 0));
            details.add(v);
        }
        o.add("libraryApplyDetailModels", details);
        return o;
    }

    /** An application as the app sends it (ReqApplyBook), checked; its details get new ids. */
    private static JsonObject readApply(State s, Request r) throws ApiError {
        JsonObject body = r.jsonObject();
        int category = State.num(body, "classCategory", 0);
        int level = State.num(body, "classLevel", 0);
        if (s.find("bookRegions", "regionId", String.valueOf(State.num(body, "regionId", 0))) == null)
            throw new ApiError(400, "请选择分校");
        if (category < 1 || category > 3) throw new ApiError(400, "请选择班级分类");
        if (category == 1 && (level < 1 || level > 3)) throw new ApiError(400, "请选择级别");
        LocalDate useDate;
        try {
            useDate = LocalDate.parse(State.str(body, "bookUseDate"));
        } catch (RuntimeException e) {
            throw new ApiError(400, "请选择用书日期");
        }
        if (useDate.isBefore(LocalDate.now())) throw new ApiError(400, "用书日期不能早于今天");
        int nextDetail = 1;
        for (JsonElement a : s.array("bookApplies"))
            for (JsonElement d : a.getAsJsonObject().getAsJsonArray("details"))
                nextDetail = Math.max(nextDetail, State.num(d.getAsJsonObject(), "id", 0) + 1);
        JsonArray details = new JsonArray();
        for (JsonElement e : array(body, "libraryApplyDetailModels")) {
            JsonObject book = e.getAsJsonObject();
            if (s.byId("books", State.num(book, "libraryId", 0)) == null) throw new ApiError(400, "图书不存在");
            if (State.num(book, "libraryApplyCount", 0) <= 0) throw new ApiError(400, "申请数量不能为0，请检查");
            JsonObject d = State.pick(book, "libraryId", "libraryApplyCount");
            d.addProperty("id", nextDetail++);
            d.addProperty("alreadyGrantCount", 0);
            d.addProperty("state", 1);
            d.add("rejectReason", null);
            details.add(d);
        }
        if (details.size() == 0) throw new ApiError(400, "请至少选择一本书籍");
        JsonObject a = new JsonObject();
        a.addProperty("regionId", State.num(body, "regionId", 0));
        a.addProperty("classCategory", category);
        a.addProperty("classLevel", category == 1 ? level : 0);
        a.addProperty("bookUseDate", useDate.toString());
        a.addProperty("purpose", State.str(body, "purpose"));
        a.add("details", details);
        return a;
    }

    private static JsonObject ownApply(State s, JsonObject t, int id) throws ApiError {
        JsonObject a = s.byId("bookApplies", id);
        if (a == null || State.num(a, "teacherId", 0) != id(t)) throw new ApiError(404, "申请不存在");
        return a;
    }

    /** 1 waiting (any book still to send), 2 sent, 3 rejected: the states the manager's tabs filter by. */
    private static int applyState(JsonObject a) {
        boolean sent = false;
        for (JsonElement e : a.getAsJsonArray("details")) {
            int state = State.num(e.getAsJsonObject(), "state", 1);
            if (state == 1) return 1;
            sent |= state == 2;
        }
        return sent ? 2 : 3;
    }

    /** 1 may be edited and recalled, 2 books were sent against it, 3 older than 24 hours (no edit). */
    private static int judge(JsonObject a) {
        for (JsonElement e : a.getAsJsonArray("details"))
            if (State.num(e.getAsJsonObject(), "alreadyGrantCount", 0) > 0) return 2;
        return System.currentTimeMillis() - State.millis(State.str(a, "createTime")) > DAY ? 3 : 1;
    }

    private static JsonObject regionOfClass(State s, int classId) {
        for (JsonElement e : s.array("bookRegions"))
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classIds"))
                if (c.getAsInt() == classId) return e.getAsJsonObject();
        return null;
    }

    /** One page of list, as {"data": [...]}. */
    private static JsonObject page(List<JsonObject> list, Request r) throws ApiError {
        JsonArray data = new JsonArray();
        for (JsonObject o : r.page(list)) data.add(o);
        return State.wrap(data);
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject o) -> State.millis(State.str(o, "createTime")))
                .thenComparingInt(o -> State.num(o, "id", 0)).reversed());
        return list;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int id(JsonObject teacher) {
        return State.num(teacher, "id", 0);
    }
}
