// Stand-in for the school's server (stubs/): exams (monthExamTeacher) - lists, finished by month, publishing, detail, members, scores,
// and the month-exam scores page (the web root).
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed: exams.json (object: "notice", "papers", "list"; see its head). An exam's state is computed from the clock:
 * 1 waiting (before pushTime), 2 in progress (before validTime), 3 finished. A class takes one exam of a type a month.
 */
public final class ExamApi {
    static final String MONTH_EXAM = AccountApi.API_ROOT + "monthExamTeacher/";

    private ExamApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", MONTH_EXAM, r -> {
            JsonObject t = r.teacher();
            int state = r.intQuery("state");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject exam : exams(s, t)) if (state(exam) == state) out.add(view(s, exam));
            out.sort(Comparator.comparing(o -> -o.get("pushTimeStamp").getAsLong()));
            return out;
        });

        server.route("GET", MONTH_EXAM + "ext", r -> {
            JsonObject t = r.teacher();
            int state = r.intQuery("state");
            String classIds = r.query("classIds");
            List<String> only = classIds == null || classIds.trim().isEmpty() ? null : java.util.Arrays.asList(classIds.trim().split("\\s*,\\s*"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject exam : exams(s, t)) {
                if (state(exam) == state && (only == null || only.contains(State.str(exam, "classId")))) found.add(exam);
            }
            found.sort(Comparator.comparing(e -> State.str(e, "pushTime"), Comparator.reverseOrder()));
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonObject exam : found) {
                LocalDateTime push = time(State.str(exam, "pushTime"));
                String month = push.getYear() + "年" + String.format("%02d", push.getMonthValue()) + "月";
                months.computeIfAbsent(month, k -> new JsonArray()).add(view(s, exam));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> m : months.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("date", m.getKey());
                group.add("monthExamModels", m.getValue());
                out.add(group);
            }
            return out;
        });

        server.route("GET", MONTH_EXAM + "notice", r -> {
            r.teacher();
            return State.str(s.object("exams"), "notice");
        });

        server.route("GET", MONTH_EXAM + "pushClass", r -> {
            JsonObject t = r.teacher();
            int type = r.intQuery("examType");
            String month = LocalDateTime.now().toString().substring(0, 7);
            JsonArray out = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(t, "id"))) {
                JsonObject exam = examOfMonth(s, State.num(c, "id", 0), type, month);
                JsonObject item = new JsonObject();
                item.addProperty("classId", State.num(c, "id", 0));
                item.addProperty("className", State.str(c, "className"));
                item.addProperty("state", exam == null ? 4 : state(exam));
                out.add(item);
            }
            return out;
        });

        server.route("GET", MONTH_EXAM + "pushTestPaper", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            JsonArray out = new JsonArray();
            for (JsonObject paper : papers(s, State.num(c, "id", 0))) {
                JsonObject item = State.pick(paper, "testPaperId", "testPaperName", "questionCount", "totalScores", "lengthOfTime");
                JsonObject used = null;
                for (JsonObject exam : list(s)) {
                    if (State.str(exam, "classId").equals(State.str(c, "id")) && State.str(paper, "testPaperId").equals(State.str(exam, "testPaperId"))) used = exam;
                }
                item.addProperty("state", used == null ? 4 : state(used));
                out.add(item);
            }
            return out;
        });

        server.route("GET", MONTH_EXAM + "verifyDate", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            String month = parse(r.need("pushTime")).toString().substring(0, 7);
            return examOfMonth(s, State.num(c, "id", 0), 2, month) == null;
        });

        server.route("POST", MONTH_EXAM, r -> {
            JsonObject t = r.teacher();
            JsonObject req = r.jsonObject();
            int type = State.num(req, "type", 0);
            if (type != 1 && type != 2) throw new ApiError(400, "考试类型错误");
            if (State.num(req, "classId", 0) == 0) throw new ApiError(400, "请选择班级");
            JsonObject c = s.teachersClass(t, State.num(req, "classId", 0));
            int classId = State.num(c, "id", 0);
            if (State.str(req, "pushTime") == null || State.str(req, "validTime") == null) throw new ApiError(400, "请选择发布时间");
            LocalDateTime push = parse(State.str(req, "pushTime"));
            LocalDateTime valid = parse(State.str(req, "validTime"));
            if (!valid.isAfter(push)) throw new ApiError(400, "有效期须晚于发布时间");
            String month = push.toString().substring(0, 7);
            JsonObject exam = new JsonObject();
            exam.addProperty("type", type);
            exam.addProperty("classId", classId);
            if (type == 1) {
                JsonObject paper = null;
                for (JsonObject p : papers(s, classId)) if (State.num(p, "testPaperId", 0) == State.num(req, "testPaperId", -1)) paper = p;
                if (paper == null) throw new ApiError(400, "请选择试卷");
                for (JsonObject other : list(s)) {
                    if (State.num(other, "classId", 0) == classId && State.str(paper, "testPaperId").equals(State.str(other, "testPaperId")))
                        throw new ApiError(400, "该班级已发布过这份试卷");
                }
                if (!push.isAfter(LocalDateTime.now())) throw new ApiError(400, "发布时间必须大于当前时间");
                if (examOfMonth(s, classId, 1, month) != null) throw new ApiError(400, "该班级当月已发布考试");
                exam.addProperty("testPaperId", State.num(paper, "testPaperId", 0));
                exam.addProperty("timeLength", State.num(paper, "lengthOfTime", 0));
                exam.addProperty("totalScores", State.num(paper, "totalScores", 100));
            } else {
                if (month.compareTo(LocalDateTime.now().toString().substring(0, 7)) > 0) throw new ApiError(400, "不能发布以后月份的月考");
                if (examOfMonth(s, classId, 2, month) != null) throw new ApiError(400, "当月已存在发布的月考");
                exam.addProperty("testPaperName", push.getMonthValue() + "月月考");
                exam.addProperty("timeLength", 0);
                exam.addProperty("totalScores", 150);
            }
            exam.addProperty("pushTime", State.TIME.format(push));
            exam.addProperty("validTime", State.TIME.format(valid));
            exam.addProperty("createUserId", State.num(t, "id", 0));
            exam.addProperty("createTime", State.now());
            int id = 800;
            for (JsonObject other : list(s)) id = Math.max(id, State.num(other, "id", 0));
            exam.addProperty("id", id + 1);
            exam.add("members", new JsonArray());
            s.object("exams").getAsJsonArray("list").add(exam);
            for (JsonObject student : s.where("students", "classId", String.valueOf(classId))) {
                exam.getAsJsonArray("members").add(member(s, State.num(student, "id", 0), type));
            }
            return null;
        });

        // The school's web root: a class's month-exam entry (newOld 2) opens web/#/scoreRecord?classId=N, whose part from #
        // stays in the WebView, so the page shows the exams begun of every such class, under its name.
        server.route("GET", "web", r -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>月考成绩</title></head><body>");
            for (JsonElement e : s.array("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (State.num(ClassApi.details(s, c), "newOld", 0) != 2) continue;
                page.append("<h1>").append(html(State.str(c, "className"))).append("</h1>");
                for (JsonObject exam : list(s)) {
                    if (State.num(exam, "classId", 0) != State.num(c, "id", 0) || state(exam) == 1) continue;
                    page.append("<h2>").append(html(paperName(s, exam))).append(" ").append(State.str(exam, "pushTime"), 0, 10).append("</h2><table>");
                    for (JsonElement m : exam.getAsJsonArray("members")) {
                        JsonObject member = m.getAsJsonObject();
                        page.append("<tr><td>").append(html(State.str(s.byId("students", State.num(member, "userId", 0)), "name")))
                                .append("</td><td>").append(shownScore(exam, member)).append("</td></tr>");
                    }
                    page.append("</table>");
                }
            }
            return new SchoolServer.RawFile("index.html", page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });

        server.route("GET", MONTH_EXAM + "{id}", r -> detail(s, ownExam(s, r.teacher(), r.intPath("id"))));

        server.route("DELETE", MONTH_EXAM + "{id}", r -> {
            JsonObject exam = ownExam(s, r.teacher(), r.intPath("id"));
            if (state(exam) != 1) throw new ApiError(400, "只能删除待发布的考试");
            s.object("exams").getAsJsonArray("list").remove(exam);
            return null;
        });

        server.route("GET", MONTH_EXAM + "classes", r -> {
            JsonObject t = r.teacher();
            JsonArray out = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(t, "id"))) {
                boolean finished = false;
                for (JsonObject exam : exams(s, t)) finished |= state(exam) == 3 && State.str(exam, "classId").equals(State.str(c, "id"));
                if (!finished) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", State.num(c, "id", 0));
                item.addProperty("name", State.str(c, "className"));
                item.addProperty("isSelected", false);
                out.add(item);
            }
            return out;
        });

        server.route("GET", MONTH_EXAM + "student", r -> {
            JsonObject exam = ownExam(s, r.teacher(), r.intQuery("monthExamId"));
            if (r.intQuery("classId") != State.num(exam, "classId", 0)) throw new ApiError(400, "班级与考试不符");
            JsonArray out = new JsonArray();
            for (JsonObject student : s.where("students", "classId", State.str(exam, "classId"))) {
                if (memberOf(exam, "userId", State.num(student, "id", 0)) != null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("monthExamId", State.num(exam, "id", 0));
                item.addProperty("type", State.num(exam, "type", 0));
                item.addProperty("testPaperId", State.num(exam, "testPaperId", 0));
                item.addProperty("userId", State.num(student, "id", 0));
                item.addProperty("userName", State.str(student, "name"));
                item.addProperty("selected", false);
                out.add(item);
            }
            return out;
        });

        server.route("POST", MONTH_EXAM + "addStudent", r -> {
            JsonObject t = r.teacher();
            if (!r.json().isJsonArray() || r.json().getAsJsonArray().size() == 0) throw new ApiError(400, "请选择一个学员");
            List<Runnable> adds = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject exam = ownExam(s, t, State.num(e.getAsJsonObject(), "monthExamId", 0));
                int userId = State.num(e.getAsJsonObject(), "userId", 0);
                JsonObject student = s.byId("students", userId);
                if (student == null || State.num(student, "classId", 0) != State.num(exam, "classId", 0)) throw new ApiError(400, "学员不在该班级");
                if (memberOf(exam, "userId", userId) != null) throw new ApiError(400, State.str(student, "name") + "已在考试中");
                adds.add(() -> exam.getAsJsonArray("members").add(member(s, userId, State.num(exam, "type", 1))));
            }
            adds.forEach(Runnable::run);
            return null;
        });

        server.route("POST", MONTH_EXAM + "inputScores", r -> {
            JsonObject exam = scoringExam(s, r.teacher(), r.intQuery("monthExamId"));
            JsonObject m = memberOf(exam, "id", r.intQuery("monthExamDetailId"));
            if (m == null || State.num(m, "userId", 0) != r.intQuery("userId")) throw new ApiError(400, "考生不存在");
            int state = r.intQuery("state");
            if (state != 1 && state != 2) throw new ApiError(400, "考试状态错误");
            double scores = score(exam, r.need("scores"));
            double english = score(exam, r.need("englishScores"));
            m.addProperty("state", 3);
            m.addProperty("isMakeUp", state == 1 ? 2 : 1);
            m.addProperty("scores", state == 1 ? 0 : scores);
            m.addProperty("englishScores", english);
            return null;
        });

        server.route("GET", MONTH_EXAM + "entranceExamScores", r -> {
            JsonObject exam = ownExam(s, r.teacher(), r.intQuery("monthExamId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : exam.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", State.num(m, "id", 0));
                item.addProperty("monthExamId", State.num(exam, "id", 0));
                item.addProperty("type", State.num(exam, "type", 0));
                item.addProperty("userId", State.num(m, "userId", 0));
                item.addProperty("userName", State.str(s.byId("students", State.num(m, "userId", 0)), "name"));
                item.add("scores", m.get("scores"));
                out.add(item);
            }
            return out;
        });

        server.route("POST", MONTH_EXAM + "inputScoresBatch", r -> {
            JsonObject t = r.teacher();
            if (!r.json().isJsonArray() || r.json().getAsJsonArray().size() == 0) throw new ApiError(400, "必须有一条记录");
            List<Runnable> sets = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                JsonObject exam = scoringExam(s, t, State.num(item, "monthExamId", 0));
                JsonObject m = memberOf(exam, "id", State.num(item, "id", 0));
                if (m == null || State.num(m, "userId", 0) != State.num(item, "userId", 0)) throw new ApiError(400, "考生不存在");
                double scores = score(exam, State.str(item, "scores"));
                if (scores > 0) sets.add(() -> {
                    m.addProperty("scores", scores);
                    m.addProperty("state", 3);
                });
            }
            sets.forEach(Runnable::run);
            return null;
        });
    }

    /** 1 waiting, 2 in progress, 3 finished, by the clock. */
    static int state(JsonObject exam) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(State.str(exam, "pushTime")))) return 1;
        return now.isBefore(time(State.str(exam, "validTime"))) ? 2 : 3;
    }

    static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), State.TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad time " + text);
        }
    }

    /** A time the app sent (yyyy-MM-dd HH:mm:ss). */
    private static LocalDateTime parse(String text) throws ApiError {
        try {
            return time(text);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "时间格式错误");
        }
    }

    private static long millis(String text) {
        return time(text).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static List<JsonObject> list(State s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.object("exams").getAsJsonArray("list")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The exams of the teacher's classes. */
    private static List<JsonObject> exams(State s, JsonObject teacher) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject exam : list(s)) {
            JsonObject c = s.byId("classes", State.num(exam, "classId", 0));
            if (c != null && State.str(c, "teacherId").equals(State.str(teacher, "id"))) out.add(exam);
        }
        return out;
    }

    private static JsonObject ownExam(State s, JsonObject teacher, int id) throws ApiError {
        for (JsonObject exam : exams(s, teacher)) if (State.num(exam, "id", 0) == id) return exam;
        throw new ApiError(404, "考试不存在");
    }

    /** The test papers set for the class. */
    private static List<JsonObject> papers(State s, int classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.object("exams").getAsJsonArray("papers")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("classIds")) {
                if (c.getAsInt() == classId) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** An exam whose scores the teacher enters: a month exam in progress. */
    private static JsonObject scoringExam(State s, JsonObject teacher, int id) throws ApiError {
        JsonObject exam = ownExam(s, teacher, id);
        if (State.num(exam, "type", 0) != 2 || state(exam) != 2) throw new ApiError(400, "该考试不能录入成绩");
        return exam;
    }

    private static double score(JsonObject exam, String text) throws ApiError {
        double v;
        try {
            v = Double.parseDouble(text);
        } catch (RuntimeException e) {
            throw new ApiError(400, "请输入正确的数字");
        }
        int total = State.num(exam, "totalScores", 100);
        if (v < 0 || v > total) throw new ApiError(400, "成绩须在0-" + total + "分之间");
        return v;
    }

    /** The class's exam of that type whose pushTime falls in month (yyyy-MM), or null. */
    private static JsonObject examOfMonth(State s, int classId, int type, String month) {
        JsonObject found = null;
        for (JsonObject exam : list(s)) {
            if (State.num(exam, "classId", 0) == classId && State.num(exam, "type", 0) == type
                    && State.str(exam, "pushTime").startsWith(month)) found = exam;
        }
        return found;
    }

    private static JsonObject memberOf(JsonObject exam, String key, int value) {
        for (JsonElement e : exam.getAsJsonArray("members")) {
            if (State.num(e.getAsJsonObject(), key, 0) == value) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new member (monthExamDetailId one above the largest of all exams) who has not taken the exam yet. */
    private static JsonObject member(State s, int userId, int type) {
        int max = 9000;
        for (JsonObject exam : list(s)) {
            for (JsonElement e : exam.getAsJsonArray("members")) max = Math.max(max, State.num(e.getAsJsonObject(), "id", 0));
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", max + 1);
        m.addProperty("userId", userId);
        m.addProperty("state", type == 1 ? 1 : 4);
        m.addProperty("scores", 0);
        m.addProperty("englishScores", 0);
        m.addProperty("isMakeUp", 1);
        return m;
    }

    /** The exam as the app's Exam reads it. */
    private static JsonObject view(State s, JsonObject exam) {
        JsonObject c = s.byId("classes", State.num(exam, "classId", 0));
        JsonObject creator = s.byId("teachers", State.num(exam, "createUserId", 0));
        JsonObject v = new JsonObject();
        v.addProperty("id", State.num(exam, "id", 0));
        v.addProperty("type", State.num(exam, "type", 0));
        v.addProperty("testPaperId", State.num(exam, "testPaperId", 0));
        v.addProperty("testPaperName", paperName(s, exam));
        v.addProperty("classId", State.num(exam, "classId", 0));
        v.addProperty("className", State.str(c, "className"));
        int submitted = 0;
        int counted = 0;
        double sum = 0;
        for (JsonElement e : exam.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (State.num(m, "state", 0) != 3) continue;
            submitted++;
            if (State.num(m, "isMakeUp", 1) != 2) {
                counted++;
                sum += m.get("scores").getAsDouble();
            }
        }
        v.addProperty("examCount", exam.getAsJsonArray("members").size());
        v.addProperty("submitCount", submitted);
        v.addProperty("avgScores", counted == 0 ? 0 : Math.round(sum / counted * 100) / 100.0);
        v.addProperty("createUserId", State.num(exam, "createUserId", 0));
        v.addProperty("createUserName", State.str(creator, "nickName"));
        v.addProperty("state", state(exam));
        v.addProperty("createTime", State.str(exam, "createTime"));
        v.addProperty("pushTimeStamp", millis(State.str(exam, "pushTime")));
        v.addProperty("validTimeStamp", millis(State.str(exam, "validTime")));
        return v;
    }

    /** A member's score as the scores page shows it: not taken, absent (a month exam's make-up flag) or the score. */
    private static String shownScore(JsonObject exam, JsonObject m) {
        if (State.num(m, "state", 0) != 3) return "未考";
        return State.num(exam, "type", 0) == 2 && State.num(m, "isMakeUp", 1) == 2 ? "缺考" : State.str(m, "scores");
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static String paperName(State s, JsonObject exam) {
        if (State.num(exam, "type", 0) == 2) return State.str(exam, "testPaperName");
        for (JsonElement e : s.object("exams").getAsJsonArray("papers")) {
            if (State.str(e.getAsJsonObject(), "testPaperId").equals(State.str(exam, "testPaperId")))
                return State.str(e.getAsJsonObject(), "testPaperName");
        }
        return null;
    }

    /** The exam as the app's ExamDetailBean reads it, with its members and their scores. */
    private static JsonObject detail(State s, JsonObject exam) {
        JsonObject d = view(s, exam);
        JsonArray members = new JsonArray();
        for (JsonElement e : exam.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject student = s.byId("students", State.num(m, "userId", 0));
            JsonObject item = State.pick(m, "userId", "state", "scores", "englishScores", "isMakeUp");
            item.addProperty("monthExamDetailId", State.num(m, "id", 0));
            item.addProperty("type", State.num(exam, "type", 0));
            item.addProperty("userName", State.str(student, "name"));
            item.addProperty("mobile", State.str(student, "mobile"));
            item.addProperty("headImg", State.str(student, "headImg"));
            members.add(item);
        }
        d.add("examMemberModels", members);
        return d;
    }
}
