// Stand-in for the school's server (stubs/): the erp/ URLs of senior-high students - a class's students, a student's details,
// adding and editing one, the senior high schools of a region and the classes of a school.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Seed: seniorhigh.json (object: "schools", "classes", "students"; see its head). A senior-high student is a student
 * of students.json (name, mobile, classId) with its details under seniorhigh.students (same id). A class's list reads
 * {"data": [...]}, each student with the name of its senior high school as university.
 */
public final class SeniorHighApi {
    static final String STUDENT = "erp/class/public/student/";

    private SeniorHighApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", "erp/university/dict", r -> {
            r.teacher();
            int type = r.intQuery("type");
            JsonArray out = new JsonArray();
            for (JsonObject school : items(s, "schools")) {
                if (State.num(school, "type", 0) == type && State.str(school, "regionId").equals(r.need("regionId")))
                    out.add(State.pick(school, "id", "name"));
            }
            return out;
        });

        server.route("GET", "erp/universityCollege/dict", r -> {
            r.teacher();
            int universityId = r.intQuery("universityId");
            JsonArray out = new JsonArray();
            for (JsonObject c : items(s, "classes")) {
                if (State.num(c, "universityId", 0) == universityId) out.add(State.pick(c, "id", "name"));
            }
            return out;
        });

        server.route("GET", STUDENT, r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            JsonArray list = new JsonArray();
            for (JsonObject student : s.where("students", "classId", State.str(c, "id"))) {
                JsonObject item = State.pick(student, "id", "name", "mobile", "headImg");
                JsonObject details = details(s, State.num(student, "id", 0));
                item.addProperty("university", State.str(find(s, "schools", State.num(details, "universityId", 0)), "name"));
                list.add(item);
            }
            return State.wrap(list);
        });

        server.route("GET", STUDENT + "{id}", r -> {
            JsonObject student = ownStudent(s, r.teacher(), r.intPath("id"));
            JsonObject details = details(s, State.num(student, "id", 0));
            JsonObject info = State.pick(student, "id", "name", "classId", "mobile");
            for (String k : Arrays.asList("guardian", "universityId", "collegeId", "willingness", "englishExamScore", "isJoinExplanationSession")) {
                if (details != null && details.has(k)) info.add(k, details.get(k).deepCopy());
            }
            JsonObject school = find(s, "schools", State.num(info, "universityId", 0));
            JsonObject c = find(s, "classes", State.num(info, "collegeId", 0));
            info.addProperty("university", State.str(school, "name"));
            info.addProperty("college", State.str(c, "name"));
            return info;
        });

        server.route("PUT", STUDENT + "{id}", r -> {
            JsonObject student = ownStudent(s, r.teacher(), r.intPath("id"));
            JsonObject body = checked(s, r.jsonObject());
            save(s, student, body);
            return null;
        });

        server.route("POST", STUDENT, r -> {
            JsonObject t = r.teacher();
            JsonObject body = checked(s, r.jsonObject());
            JsonObject c = s.byId("classes", State.num(body, "classId", 0));
            if (c == null || !State.str(c, "teacherId").equals(State.str(t, "id"))) throw new ApiError(404, "班级不存在");
            JsonObject student = new JsonObject();
            student.addProperty("id", s.nextId("students"));
            student.addProperty("classId", State.num(c, "id", 0));
            s.add("students", student);
            save(s, student, body);
            return null;
        });
    }

    private static JsonObject checked(State s, JsonObject body) throws ApiError {
        String name = State.str(body, "name");
        if (name == null || name.trim().isEmpty()) throw new ApiError(400, "请输入学员姓名");
        JsonObject school = find(s, "schools", State.num(body, "universityId", 0));
        if (school == null) throw new ApiError(400, "请选择学校");
        JsonObject c = find(s, "classes", State.num(body, "collegeId", 0));
        if (c == null || State.num(c, "universityId", 0) != State.num(school, "id", 0)) throw new ApiError(400, "请选择班级");
        String mobile = State.str(body, "mobile");
        if (mobile != null && !mobile.isEmpty() && !mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
        if (!Arrays.asList(0, 1, 5, 10, 15).contains(State.num(body, "willingness", 0))) throw new ApiError(400, "意愿选项错误");
        if (State.num(body, "englishExamScore", 0) < 0 || State.num(body, "englishExamScore", 0) > 4) throw new ApiError(400, "英语成绩选项错误");
        return body;
    }

    /** Writes the body's fields onto the student and its senior-high details. */
    private static void save(State s, JsonObject student, JsonObject body) {
        student.addProperty("name", State.str(body, "name").trim());
        student.addProperty("mobile", State.str(body, "mobile"));
        JsonObject details = details(s, State.num(student, "id", 0));
        if (details == null) {
            details = new JsonObject();
            details.addProperty("id", State.num(student, "id", 0));
            s.object("seniorhigh").getAsJsonArray("students").add(details);
        }
        details.addProperty("guardian", State.str(body, "guardian"));
        for (String k : Arrays.asList("universityId", "collegeId", "willingness", "englishExamScore")) {
            details.addProperty(k, State.num(body, k, 0));
        }
        details.addProperty("isJoinExplanationSession", State.bool(body, "isJoinExplanationSession"));
    }

    private static JsonObject ownStudent(State s, JsonObject teacher, int id) throws ApiError {
        JsonObject student = s.byId("students", id);
        JsonObject c = student == null ? null : s.byId("classes", State.num(student, "classId", 0));
        if (c == null || !State.str(c, "teacherId").equals(State.str(teacher, "id"))) throw new ApiError(404, "学员不存在");
        return student;
    }

    private static JsonObject details(State s, int studentId) {
        return find(s, "students", studentId);
    }

    private static Iterable<JsonObject> items(State s, String key) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.object("seniorhigh").getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(State s, String key, int id) {
        for (JsonObject o : items(s, key)) if (State.num(o, "id", 0) == id) return o;
        return null;
    }
}
