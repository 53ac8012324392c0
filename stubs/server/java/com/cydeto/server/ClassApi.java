// Stand-in for the school's server (stubs/): classes and students - class lists, class info and members, editing a class,
// open-class applications (class transactions), teacher info and teaching features, a class's students, inviting students.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed: classes.json (status 1 opened, 0 waiting; desc is the class's brief), students.json (classId null = not in a
 * class) and classinfo.json (per-class and per-student details, products, open-class applications, teaching features).
 * A class's status as the app sees it: 2 learning when opened, 1 while an application for it is pending, else 0.
 */
public final class ClassApi {
    static final String PREFIX = AccountApi.API_ROOT;
    static final String CLASS_TEACHER = PREFIX + "classeTeacher/";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private ClassApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", CLASS_TEACHER + "classesOpenEdList", r -> {
            JsonObject teacher = r.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject c : r.page(classes(s, teacher, 1))) {
                JsonObject o = listItem(s, c);
                o.addProperty("totalPeriod", State.num(c, "totalPeriod", 0) * 60);
                o.addProperty("curPeriod", State.num(c, "curPeriod", 0) * 60);
                o.addProperty("alreadyClassTablePeriod", scheduledMinutes(s, c));
                list.add(o);
            }
            return State.wrap(list);
        });

        server.route("GET", CLASS_TEACHER + "classesWillOpenList", r -> {
            JsonObject teacher = r.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject c : r.page(classes(s, teacher, 0))) {
                JsonObject o = listItem(s, c);
                JsonObject d = details(s, c);
                o.add("openDate", d.get("openDate"));
                o.add("classCycle", d.get("classCycle"));
                o.add("teachbaseName", d.get("teachbaseName"));
                o.add("maxStudents", d.get("maxStudents"));
                list.add(o);
            }
            return State.wrap(list);
        });

        server.route("GET", CLASS_TEACHER + "classExplain/{classId}", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intPath("classId"));
            JsonObject d = details(s, c);
            JsonObject o = State.pick(d, "openDate", "classCycle", "teachbaseName", "regionId", "latitude", "longitude",
                    "newOld", "allowAutoJoin", "backGroundImg");
            o.addProperty("classId", State.num(c, "id", 0));
            o.add("className", c.get("className"));
            o.add("language", c.get("language"));
            o.add("classProfile", c.get("desc"));
            o.addProperty("status", status(s, c));
            o.addProperty("tid", Long.parseLong(State.str(c, "teamId")));
            return o;
        });

        server.route("GET", CLASS_TEACHER + "classMember/{classId}", r -> {
            JsonObject teacher = r.teacher();
            JsonObject c = s.teachersClass(r.teacher(), r.intPath("classId"));
            JsonObject o = new JsonObject();
            o.addProperty("classId", State.num(c, "id", 0));
            o.add("className", c.get("className"));
            o.add("language", c.get("language"));
            o.add("teacherId", teacher.get("id"));
            o.add("teacherName", teacher.get("nickName"));
            o.add("teacherHeadImg", teacher.get("headImg"));
            o.add("maxStudents", details(s, c).get("maxStudents"));
            JsonArray members = new JsonArray();
            for (JsonObject st : members(s, c)) {
                JsonObject m = new JsonObject();
                m.add("userId", st.get("id"));
                m.add("userName", st.get("name"));
                m.add("headImg", st.get("headImg"));
                members.add(m);
            }
            o.addProperty("curStudents", members.size());
            o.add("studentList", members);
            return o;
        });

        server.route("GET", CLASS_TEACHER + "updateAllowAutoJoin", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            int allow = r.intQuery("allowAutoJoin");
            if (allow != 1 && allow != 2) throw new ApiError(400, "参数错误: allowAutoJoin");
            if (status(s, c) == 1) throw new ApiError(4003, "开班申请中，暂不能修改");
            details(s, c).addProperty("allowAutoJoin", allow);
            return null;
        });

        server.route("POST", CLASS_TEACHER + "editClassInfo", r -> {
            JsonObject body = r.jsonObject();
            JsonObject c = s.teachersClass(r.teacher(), State.num(body, "classId", 0));
            String cycle = State.str(body, "classCycle");
            String profile = State.str(body, "classProfile");
            if (cycle == null || cycle.trim().isEmpty()) throw new ApiError(400, "上课周期不能为空");
            if (profile != null && profile.length() > 300) throw new ApiError(400, "班级简介不能超过300字");
            details(s, c).addProperty("classCycle", cycle.trim());
            c.addProperty("desc", profile == null ? "" : profile);
            String image = State.str(body, "backGroundImg");
            if (image != null && !image.isEmpty()) details(s, c).addProperty("backGroundImg", image);
            return null;
        });

        server.route("POST", PREFIX + "oss/upload", r -> {
            Request.Part file = r.part("file");
            if (file == null || file.filename == null || file.bytes.length == 0) throw new ApiError(400, "请选择要上传的文件");
            JsonObject o = new JsonObject();
            o.addProperty("url", server.storeFile(file.filename, file.bytes));
            return o;
        });

        server.route("POST", CLASS_TEACHER + "openClassApply", r -> {
            JsonObject teacher = r.teacher();
            JsonObject body = r.jsonObject();
            JsonObject c = s.teachersClass(r.teacher(), State.num(body, "classId", 0));
            if (State.num(c, "status", 0) == 1) throw new ApiError(4004, "该班级已开班");
            if (status(s, c) == 1) throw new ApiError(4005, "该班级的开班申请正在审核中");
            for (String k : new String[]{"classDate", "classBeginTime", "classEndTime", "teachbaseName", "classRoom"}) {
                String v = State.str(body, k);
                if (v == null || v.trim().isEmpty()) throw new ApiError(400, "请填写完整的开班信息");
            }
            try {
                LocalDate.parse(State.str(body, "classDate"));
                if (!LocalTime.parse(State.str(body, "classBeginTime")).isBefore(LocalTime.parse(State.str(body, "classEndTime"))))
                    throw new ApiError(400, "开始时间不能晚于结束时间");
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "日期或时间格式错误");
            }
            JsonObject apply = State.pick(body, "classId", "applyType", "classDate", "classBeginTime", "classEndTime",
                    "teachbaseId", "teachbaseName", "classRoomId", "classRoom");
            apply.addProperty("id", nextId(info(s).getAsJsonArray("applies")));
            apply.add("applyManId", teacher.get("id"));
            apply.addProperty("applyDate", LocalDateTime.now().format(MINUTE));
            apply.addProperty("audit", 0);
            info(s).getAsJsonArray("applies").add(apply);
            return null;
        });

        server.route("GET", CLASS_TEACHER + "openClassApplyList", r -> {
            JsonObject teacher = r.teacher();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : info(s).getAsJsonArray("applies")) {
                if (State.num(e.getAsJsonObject(), "applyManId", 0) == State.num(teacher, "id", -1)) mine.add(e.getAsJsonObject());
            }
            mine.sort(Comparator.comparing((JsonObject a) -> State.str(a, "applyDate")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject a : r.page(mine)) {
                JsonObject o = State.pick(a, "classId", "applyManId", "applyDate", "applyType", "audit");
                o.add("applyId", a.get("id"));
                o.add("className", s.byId("classes", State.num(a, "classId", 0)).get("className"));
                o.add("applyMan", teacher.get("nickName"));
                o.add("applyManHeadImg", teacher.get("headImg"));
                o.add("mobile", teacher.get("mobile"));
                list.add(o);
            }
            return State.wrap(list);
        });

        server.route("GET", CLASS_TEACHER + "openClassApplyDetail/{applyId}", r -> {
            JsonObject teacher = r.teacher();
            JsonObject a = null;
            for (JsonElement e : info(s).getAsJsonArray("applies")) {
                if (State.num(e.getAsJsonObject(), "id", 0) == r.intPath("applyId")) a = e.getAsJsonObject();
            }
            if (a == null || State.num(a, "applyManId", 0) != State.num(teacher, "id", -1)) throw new ApiError(4006, "该申请不存在");
            JsonObject c = s.byId("classes", State.num(a, "classId", 0));
            JsonObject o = State.pick(a, "applyDate", "applyManId", "audit", "auditDate", "auditMan", "auditManHeadImg", "auditMsg",
                    "classRoom", "classBeginTime", "classEndTime");
            o.add("applyId", a.get("id"));
            o.add("applyMan", teacher.get("nickName"));
            o.add("applyManHeadImg", teacher.get("headImg"));
            o.add("curTeacherId", teacher.get("id"));
            o.add("curTeacherName", teacher.get("nickName"));
            o.add("curMobile", teacher.get("mobile"));
            o.add("curTeacherHeadImg", teacher.get("headImg"));
            o.add("takeClassTeacherName", teacher.get("nickName"));
            o.add("className", c.get("className"));
            o.add("regionName", details(s, c).get("regionName"));
            o.add("classOpenDate", a.get("classDate"));
            o.add("teachBaseName", a.get("teachbaseName"));
            return o;
        });

        server.route("GET", CLASS_TEACHER + "teacherInfo/{teacherId}", r -> {
            r.teacher();
            JsonObject t = s.byId("teachers", r.intPath("teacherId"));
            if (t == null) throw new ApiError(4007, "该老师不存在");
            JsonObject o = State.pick(t, "headImg", "mobile", "proclaim");
            o.add("teacherId", t.get("id"));
            o.add("teacherName", t.get("nickName"));
            o.add("meritList", merits(s, t).deepCopy());
            return o;
        });

        server.route("GET", PREFIX + "getMeritList", r -> merits(s, r.teacher()).deepCopy());

        server.route("POST", PREFIX + "teacherMerit", r -> {
            JsonObject teacher = r.teacher();
            String merit = r.query("merit");
            JsonArray list = new JsonArray();
            for (String m : (merit == null ? "" : merit).split(",")) {
                if (m.trim().isEmpty()) continue;
                if (m.trim().length() > 20) throw new ApiError(400, "每个教学特点不能超过20字");
                list.add(m.trim());
            }
            if (list.size() > 6) throw new ApiError(400, "教学特点最多6个");
            info(s).getAsJsonObject("merits").add(State.str(teacher, "id"), list);
            return null;
        });

        server.route("GET", CLASS_TEACHER + "studentList/{classId}", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intPath("classId"));
            JsonArray list = new JsonArray();
            for (JsonObject st : members(s, c)) {
                JsonObject o = State.pick(st, "headImg", "mobile", "university");
                o.add("userId", st.get("id"));
                o.add("userName", st.get("name"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", CLASS_TEACHER + "studentUserInfo/{userId}", r -> {
            JsonObject teacher = r.teacher();
            JsonObject st = s.byId("students", r.intPath("userId"));
            if (st == null) throw new ApiError(4008, "该学员不存在");
            JsonObject c = st.get("classId").isJsonNull() ? null : s.byId("classes", State.num(st, "classId", 0));
            if (c != null && State.num(c, "teacherId", 0) != State.num(teacher, "id", -1)) throw new ApiError(403, "无权查看该学员");
            JsonObject o = State.pick(st, "headImg", "mobile", "university");
            o.add("userId", st.get("id"));
            o.add("userName", st.get("name"));
            JsonObject more = info(s).getAsJsonObject("students").getAsJsonObject(State.str(st, "id"));
            o.add("college", more == null ? null : more.get("college"));
            o.add("proclaim", more == null ? null : more.get("proclaim"));
            JsonArray products = new JsonArray();
            for (JsonObject p : products(s, "studentId", State.str(st, "id"))) {
                JsonObject in = p.get("classId").isJsonNull() ? null : s.byId("classes", State.num(p, "classId", 0));
                JsonObject item = State.pick(p, "productName");
                item.addProperty("statusDesc", in == null ? "待分班" : State.num(in, "status", 0) == 1 ? "学习中" : "待开班");
                products.add(item);
            }
            o.add("buyProductList", products);
            return o;
        });

        server.route("POST", CLASS_TEACHER + "modifyStudentMobile", r -> {
            JsonObject body = r.jsonObject();
            JsonObject c = s.teachersClass(r.teacher(), State.num(body, "classId", 0));
            JsonObject st = member(s, c, State.num(body, "userId", 0));
            String mobile = State.str(body, "mobile");
            if (mobile == null || !mobile.trim().matches("1[3-9]\\d{9}")) throw new ApiError(400, "手机号格式错误");
            JsonObject owner = s.find("students", "mobile", mobile.trim());
            if (owner != null && owner != st) throw new ApiError(1004, "该手机号已被使用");
            st.addProperty("mobile", mobile.trim());
            return null;
        });

        server.route("PUT", CLASS_TEACHER + "removeStudent", r -> {
            JsonObject body = r.jsonObject();
            JsonObject c = s.teachersClass(r.teacher(), State.num(body, "classId", 0));
            JsonObject st = member(s, c, State.num(body, "userId", 0));
            if (status(s, c) != 0) throw new ApiError(4009, "只有待开班的班级可以移出学员");
            st.add("classId", JsonNull.INSTANCE);
            for (JsonObject p : products(s, "studentId", State.str(st, "id"))) {
                if (State.num(p, "classId", 0) == State.num(c, "id", -1)) p.add("classId", JsonNull.INSTANCE);
            }
            return null;
        });

        server.route("GET", CLASS_TEACHER + "inviteStudentList/{classId}", r -> invitable(s, s.teachersClass(r.teacher(), r.intPath("classId")), null));

        server.route("GET", CLASS_TEACHER + "inviteStudentListByKey", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            String key = r.query("key");
            if (key == null || key.trim().isEmpty()) throw new ApiError(400, "请输入搜索关键字");
            return invitable(s, c, key.trim());
        });
    }

    /** The students not in a class who bought a course in the class's language (one row per such course). */
    private static JsonArray invitable(State s, JsonObject c, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : info(s).getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("classId").isJsonNull() || State.num(p, "language", 0) != State.num(c, "language", -1)) continue;
            JsonObject st = s.byId("students", State.num(p, "studentId", 0));
            if (st == null || !st.get("classId").isJsonNull()) continue;
            if (key != null && !State.str(st, "name").contains(key) && !State.str(st, "mobile").contains(key)) continue;
            JsonObject o = State.pick(st, "headImg", "mobile", "university");
            o.add("userId", st.get("id"));
            o.add("userName", st.get("name"));
            JsonObject more = info(s).getAsJsonObject("students").getAsJsonObject(State.str(st, "id"));
            o.add("college", more == null ? null : more.get("college"));
            o.add("studentProductId", p.get("id"));
            o.addProperty("inviteStatus", 0);
            list.add(o);
        }
        return list;
    }

    private static JsonObject info(State s) {
        return s.object("classinfo");
    }

    /** The class's details from classinfo.json (the live object). */
    static JsonObject details(State s, JsonObject c) {
        JsonObject classes = info(s).getAsJsonObject("classes");
        String id = State.str(c, "id");
        if (!classes.has(id)) classes.add(id, new JsonObject());
        return classes.getAsJsonObject(id);
    }

    private static List<JsonObject> classes(State s, JsonObject teacher, int opened) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.where("classes", "teacherId", State.str(teacher, "id"))) {
            if (State.num(c, "status", 0) == opened) list.add(c);
        }
        return list;
    }

    private static int status(State s, JsonObject c) {
        if (State.num(c, "status", 0) == 1) return 2;
        for (JsonElement e : info(s).getAsJsonArray("applies")) {
            JsonObject a = e.getAsJsonObject();
            if (State.num(a, "classId", 0) == State.num(c, "id", -1) && State.num(a, "audit", 0) == 0) return 1;
        }
        return 0;
    }

    private static JsonObject listItem(State s, JsonObject c) {
        JsonObject o = State.pick(c, "className", "language", "quarter", "classHeadImg");
        o.add("classId", c.get("id"));
        o.addProperty("status", status(s, c));
        o.addProperty("curStudents", members(s, c).size());
        return o;
    }

    private static List<JsonObject> members(State s, JsonObject c) {
        return s.where("students", "classId", State.str(c, "id"));
    }

    private static JsonObject member(State s, JsonObject c, int userId) throws ApiError {
        for (JsonObject st : members(s, c)) if (State.num(st, "id", 0) == userId) return st;
        throw new ApiError(4010, "该学员不在本班");
    }

    private static List<JsonObject> products(State s, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : info(s).getAsJsonArray("products")) {
            if (value != null && value.equals(State.str(e.getAsJsonObject(), field))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray merits(State s, JsonObject teacher) {
        JsonObject merits = info(s).getAsJsonObject("merits");
        String id = State.str(teacher, "id");
        if (!merits.has(id)) merits.add(id, new JsonArray());
        return merits.getAsJsonArray(id);
    }

    /** Minutes of the class's lessons in the timetable. */
    private static int scheduledMinutes(State s, JsonObject c) {
        int minutes = 0;
        for (JsonObject l : s.where("timetables", "classId", State.str(c, "id"))) {
            try {
                minutes += (int) java.time.Duration.between(LocalTime.parse(State.str(l, "beginTime")),
                        LocalTime.parse(State.str(l, "endTime"))).toMinutes();
            } catch (RuntimeException e) {
                // a lesson without readable times adds nothing
            }
        }
        return minutes;
    }

    private static int nextId(JsonArray array) {
        int max = 0;
        for (JsonElement e : array) max = Math.max(max, State.num(e.getAsJsonObject(), "id", 0));
        return max + 1;
    }}
