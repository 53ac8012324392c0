// Stand-in for the school's server (stubs/): attendance, absences and carry-over, computed from lessons and sign records.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is stored here: every answer is computed from the shared state "timetables" (lessons), "signs" (sign
 * records {id, timetableId, studentId, state}), "classes", "students" and "teachers", so new sign records written by
 * the timetable screens show at once.
 * <ul>
 * <li>A student's sign for a lesson is the record with the highest id for that lesson and student; a teacher who
 * replaces a sign writes a newer record. signAfter is "1" (a make-up sign) when the pair has more than one record.</li>
 * <li>Attended: state 1 (signed) or 2 (late); absent: state 3 (leave) or 4 (absent). The screens know only these two
 * (到勤 / 缺勤). signStatus is 1 for attended, else the record's state.</li>
 * <li>Class list: the teacher's opened classes (status 1); 2 = in progress (curPeriod below totalPeriod), 3 = finished.
 * A class's lessons are listed once started (lesson status 1 or 2), newest first.</li>
 * <li>Carry-over: each attended sign carries over its lesson's minutes (endTime - beginTime) to the lesson's teacher.
 * planHour = the minutes of every sign of the teacher's lessons, actualHour = those of the attended ones (both in
 * minutes; the app shows them divided by 60 as hours). Ranking: the teachers of the same school (universityId, shown
 * as the region) by actualHour, more first, then by id. hisRanking / hisHour: the same, counting only lessons at
 * least 7 days old (the standing a week ago); rankingChange = hisRanking - ranking (positive = moved up).</li>
 * <li>Students not carried over: every absent sign (leave or absent) in the teacher's lessons, newest lesson first;
 * a make-up sign (a newer attended record) takes it off the list.</li>
 * <li>Absent students: the students of the teacher's classes with at least one absent sign, most absences first, then
 * the latest absence first.</li>
 * </ul>
 */
public final class AttendanceApi {
    private static final String PREFIX = AccountApi.API_ROOT + "report/";

    private AttendanceApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", PREFIX + "signStatisticsForClass", r -> {
            JsonObject t = r.teacher();
            int status = r.intQuery("status");
            if (status < 1 || status > 3) throw new ApiError(400, "班级状态参数错误");
            Signs signs = new Signs(s);
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(t, "id"))) {
                int state = State.num(c, "curPeriod", 0) < State.num(c, "totalPeriod", 0) ? 2 : 3;
                if (State.num(c, "status", 0) != 1 || (status != 1 && status != state)) continue;
                JsonObject row = State.pick(c, "className", "classHeadImg", "language");
                row.addProperty("classId", id(c));
                row.addProperty("status", state);
                int attend = 0, absent = 0, lastAbsent = -1;
                for (JsonObject lesson : byNewest(s.where("timetables", "classId", State.str(c, "id")))) {
                    List<JsonObject> lessonSigns = signs.ofLesson(id(lesson));
                    int lessonAbsent = 0;
                    for (JsonObject sign : lessonSigns) {
                        if (attended(sign)) attend++;
                        else lessonAbsent++;
                    }
                    if (lastAbsent < 0 && !lessonSigns.isEmpty()) lastAbsent = lessonAbsent;
                    absent += lessonAbsent;
                }
                row.addProperty("attendCount", attend);
                row.addProperty("absentCount", absent);
                row.addProperty("lastAbsentCount", Math.max(lastAbsent, 0));
                row.addProperty("signCount", attend + absent == 0 ? 0 : attend * 100.0 / (attend + absent));
                list.add(row);
            }
            return list;
        });

        server.route("GET", PREFIX + "signStatisticsForCourse", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            String month = r.query("courseDate");
            if (month != null && !month.matches("\\d{4}-\\d{2}")) throw new ApiError(400, "月份格式错误");
            Signs signs = new Signs(s);
            JsonArray list = new JsonArray();
            for (JsonObject lesson : byNewest(s.where("timetables", "classId", State.str(c, "id")))) {
                if (State.num(lesson, "status", 0) == 0 || (month != null && !State.str(lesson, "courseDate").startsWith(month)))
                    continue;
                JsonObject row = State.pick(lesson, "courseInfo", "classType");
                row.addProperty("classId", id(c));
                row.addProperty("className", State.str(c, "className"));
                row.addProperty("classTableId", id(lesson));
                row.addProperty("courseDate", when(lesson));
                int absent = 0;
                for (JsonObject sign : signs.ofLesson(id(lesson))) if (!attended(sign)) absent++;
                row.addProperty("absentCount", absent);
                list.add(row);
            }
            return list;
        });

        server.route("GET", PREFIX + "signStatisticsForStudent", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            Signs signs = new Signs(s);
            JsonArray list = new JsonArray();
            for (JsonObject student : s.where("students", "classId", State.str(c, "id"))) {
                JsonObject row = student(student);
                row.addProperty("classId", id(c));
                row.addProperty("className", State.str(c, "className"));
                counts(row, signs.ofStudent(s, id(student), id(c)));
                list.add(row);
            }
            return list;
        });

        server.route("GET", PREFIX + "signCourseDetail/{classTableId}", r -> {
            JsonObject t = r.teacher();
            JsonObject lesson = s.byId("timetables", r.intPath("classTableId"));
            JsonObject c = lesson == null ? null : s.byId("classes", State.num(lesson, "classId", 0));
            if (c == null || State.num(c, "teacherId", 0) != id(t)) throw new ApiError(404, "课程不存在");
            Signs signs = new Signs(s);
            JsonObject detail = State.pick(lesson, "courseInfo");
            detail.addProperty("attendClassDate", when(lesson));
            JsonArray students = new JsonArray();
            List<JsonObject> lessonSigns = signs.ofLesson(id(lesson));
            for (JsonObject sign : lessonSigns) {
                JsonObject row = student(s.byId("students", State.num(sign, "studentId", 0)));
                row.addProperty("signStatus", signStatus(sign));
                row.addProperty("signAfter", signs.signAfter(sign));
                students.add(row);
            }
            counts(detail, lessonSigns);
            detail.add("studentList", students);
            return detail;
        });

        server.route("GET", PREFIX + "signPersonalDetail", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            JsonObject student = s.byId("students", r.intQuery("studentId"));
            if (student == null || State.num(student, "classId", 0) != id(c)) throw new ApiError(404, "该班级没有这名学生");
            Signs signs = new Signs(s);
            List<JsonObject> studentSigns = signs.ofStudent(s, id(student), id(c));
            JsonObject personal = student(student);
            counts(personal, studentSigns);
            JsonArray list = new JsonArray();
            for (JsonObject sign : studentSigns) {
                JsonObject lesson = s.byId("timetables", State.num(sign, "timetableId", 0));
                JsonObject row = State.pick(lesson, "beginTime", "endTime");
                row.addProperty("date", State.str(lesson, "courseDate"));
                row.addProperty("classId", id(c));
                row.addProperty("className", State.str(c, "className"));
                row.addProperty("signStatus", signStatus(sign));
                row.addProperty("signAfter", signs.signAfter(sign));
                row.addProperty("classRoomName", State.str(lesson, "classroomName"));
                row.addProperty("teachBaseName", State.str(lesson, "teachbaseName"));
                list.add(row);
            }
            JsonObject detail = new JsonObject();
            detail.add("signPersonalDetail", personal);
            detail.add("list", list);
            return detail;
        });

        server.route("GET", PREFIX + "studentAbsentRanking", r -> {
            JsonObject t = r.teacher();
            int page = r.intQuery("page"), size = r.intQuery("pageSize");
            if (page < 1 || size < 1) throw new ApiError(400, "分页参数错误");
            List<JsonObject> all = absentStudents(s, t);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
            return State.wrap(list);
        });

        server.route("GET", PREFIX + "studentAbsentRankingTop3", r -> {
            List<JsonObject> all = absentStudents(s, r.teacher());
            return all.subList(0, Math.min(3, all.size()));
        });

        server.route("GET", PREFIX + "studentAbsentDetailList/{studentId}", r -> {
            JsonObject t = r.teacher();
            JsonObject student = s.byId("students", r.intPath("studentId"));
            JsonObject c = student == null ? null : s.byId("classes", State.num(student, "classId", 0));
            if (c == null || State.num(c, "teacherId", 0) != id(t)) throw new ApiError(404, "学生不存在");
            Signs signs = new Signs(s);
            JsonArray list = new JsonArray();
            for (JsonObject sign : signs.ofStudent(s, id(student), id(c))) {
                if (attended(sign)) continue;
                JsonObject lesson = s.byId("timetables", State.num(sign, "timetableId", 0));
                JsonObject row = State.pick(lesson, "beginTime", "endTime", "classroomName");
                row.addProperty("beginDate", State.str(lesson, "courseDate"));
                row.addProperty("endDate", State.str(lesson, "courseDate"));
                row.addProperty("classId", id(c));
                row.addProperty("className", State.str(c, "className"));
                row.addProperty("signStatus", signStatus(sign));
                row.addProperty("teachBaseName", State.str(lesson, "teachbaseName"));
                list.add(row);
            }
            JsonObject personal = student(student);
            personal.addProperty("absentCount", list.size());
            JsonObject detail = new JsonObject();
            detail.add("absentDetailModel", personal);
            detail.add("absentDetailListModel", list);
            return detail;
        });

        server.route("GET", PREFIX + "carryOverRanking", r -> ranking(s, r.teacher()));

        server.route("GET", PREFIX + "mySelfCarryOverRanking", r -> mine(s, r.teacher()));

        server.route("GET", PREFIX + "carryOverRankingTop3", r -> {
            JsonObject t = r.teacher();
            List<JsonObject> all = ranking(s, t);
            JsonObject result = new JsonObject();
            result.add("mySelfCarryOverRanking", mine(s, t));
            result.add("carryOverRankingTop3List", SchoolServer.GSON.toJsonTree(all.subList(0, Math.min(3, all.size()))));
            return result;
        });

        server.route("GET", PREFIX + "notCarryOverList", r -> {
            JsonObject t = r.teacher();
            Signs signs = new Signs(s);
            JsonArray list = new JsonArray();
            for (JsonObject lesson : byNewest(s.where("timetables", "teacherId", State.str(t, "id")))) {
                JsonObject c = s.byId("classes", State.num(lesson, "classId", 0));
                for (JsonObject sign : signs.ofLesson(id(lesson))) {
                    if (attended(sign)) continue;
                    JsonObject row = student(s.byId("students", State.num(sign, "studentId", 0)));
                    row.addProperty("classId", id(c));
                    row.addProperty("className", State.str(c, "className"));
                    row.addProperty("absentDate", when(lesson));
                    list.add(row);
                }
            }
            return list;
        });
    }

    /** The latest record of each lesson and student, and how many records the pair has. */
    private static final class Signs {
        private final Map<String, JsonObject> last = new HashMap<>();
        private final Map<String, Integer> count = new HashMap<>();

        Signs(State s) {
            for (JsonElement e : s.array("signs")) {
                JsonObject sign = e.getAsJsonObject();
                String key = State.num(sign, "timetableId", 0) + ":" + State.num(sign, "studentId", 0);
                count.merge(key, 1, Integer::sum);
                if (!last.containsKey(key) || id(sign) > id(last.get(key))) last.put(key, sign);
            }
        }

        /** The signs of a lesson, by student id. */
        List<JsonObject> ofLesson(int lessonId) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject sign : last.values()) if (State.num(sign, "timetableId", 0) == lessonId) found.add(sign);
            found.sort(Comparator.comparingInt(sign -> State.num(sign, "studentId", 0)));
            return found;
        }

        /** A student's signs in the lessons of a class, newest lesson first. */
        List<JsonObject> ofStudent(State s, int studentId, int classId) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject lesson : byNewest(s.where("timetables", "classId", String.valueOf(classId)))) {
                JsonObject sign = last.get(id(lesson) + ":" + studentId);
                if (sign != null) found.add(sign);
            }
            return found;
        }

        String signAfter(JsonObject sign) {
            return count.get(State.num(sign, "timetableId", 0) + ":" + State.num(sign, "studentId", 0)) > 1 ? "1" : "0";
        }
    }

    private static List<JsonObject> absentStudents(State s, JsonObject t) {
        Signs signs = new Signs(s);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.where("classes", "teacherId", State.str(t, "id"))) {
            for (JsonObject student : s.where("students", "classId", State.str(c, "id"))) {
                int absent = 0;
                String lastTime = null;
                for (JsonObject sign : signs.ofStudent(s, id(student), id(c))) {
                    if (attended(sign)) continue;
                    if (absent++ == 0) lastTime = when(s.byId("timetables", State.num(sign, "timetableId", 0)));
                }
                if (absent == 0) continue;
                JsonObject row = student(student);
                row.addProperty("classId", id(c));
                row.addProperty("className", State.str(c, "className"));
                row.addProperty("absentCount", absent);
                row.addProperty("lastTime", lastTime);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -State.num(o, "absentCount", 0))
                .thenComparing(o -> State.str(o, "lastTime"), Comparator.reverseOrder())
                .thenComparingInt(o -> State.num(o, "studentId", 0)));
        return rows;
    }

    /** The teachers of t's school, ranked (see the rules above). */
    private static List<JsonObject> ranking(State s, JsonObject t) {
        Signs signs = new Signs(s);
        String weekAgo = LocalDate.now().minusDays(7).toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject teacher : s.where("teachers", "universityId", State.str(t, "universityId"))) {
            int plan = 0, actual = 0, his = 0;
            for (JsonObject lesson : s.where("timetables", "teacherId", State.str(teacher, "id"))) {
                int minutes = minutes(lesson);
                for (JsonObject sign : signs.ofLesson(id(lesson))) {
                    plan += minutes;
                    if (!attended(sign)) continue;
                    actual += minutes;
                    if (State.str(lesson, "courseDate").compareTo(weekAgo) <= 0) his += minutes;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("teacherId", id(teacher));
            row.addProperty("teacherName", State.str(teacher, "nickName"));
            row.addProperty("teacherHeadImg", State.str(teacher, "headImg"));
            row.addProperty("regionId", State.num(teacher, "universityId", 0));
            row.addProperty("regionName", State.str(teacher, "university"));
            row.addProperty("planHour", plan);
            row.addProperty("actualHour", actual);
            row.addProperty("hisHour", his);
            rows.add(row);
        }
        rank(rows, "hisHour", "hisRanking");
        rank(rows, "actualHour", "ranking");
        for (JsonObject row : rows)
            row.addProperty("rankingChange", State.num(row, "hisRanking", 0) - State.num(row, "ranking", 0));
        return rows;
    }

    private static JsonObject mine(State s, JsonObject t) {
        for (JsonObject row : ranking(s, t)) if (State.num(row, "teacherId", 0) == id(t)) return row;
        throw new IllegalStateException("the teacher is missing from the ranking");
    }

    private static void rank(List<JsonObject> rows, String by, String as) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> -State.num(o, by, 0)).thenComparingInt(o -> State.num(o, "teacherId", 0)));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty(as, i + 1);
    }

    /** The student's own fields as the report entities name them. */
    private static JsonObject student(JsonObject student) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(student));
        row.addProperty("studentId", id(student));
        row.addProperty("studentName", State.str(student, "name"));
        row.addProperty("studentHeadImg", State.str(student, "headImg"));
        row.addProperty("mobile", State.str(student, "mobile"));
        return row;
    }

    private static void counts(JsonObject row, List<JsonObject> signs) {
        int attend = 0;
        for (JsonObject sign : signs) if (attended(sign)) attend++;
        row.addProperty("attendCount", attend);
        row.addProperty("absentCount", signs.size() - attend);
    }

    private static boolean attended(JsonObject sign) {
        int state = State.num(sign, "state", 0);
        return state == 1 || state == 2;
    }

    private static int signStatus(JsonObject sign) {
        return attended(sign) ? 1 : State.num(sign, "state", 0);
    }

    private static List<JsonObject> byNewest(List<JsonObject> lessons) {
        lessons.sort(Comparator.comparing((JsonObject l) -> State.str(l, "courseDate") + State.str(l, "beginTime")).reversed());
        return lessons;
    }

    private static String when(JsonObject lesson) {
        return State.str(lesson, "courseDate") + " " + State.str(lesson, "beginTime") + "-" + State.str(lesson, "endTime");
    }

    private static int minutes(JsonObject lesson) {
        String[] begin = State.str(lesson, "beginTime").split(":"), end = State.str(lesson, "endTime").split(":");
        return Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]) - Integer.parseInt(begin[0]) * 60 - Integer.parseInt(begin[1]);
    }

    private static int id(JsonObject o) {
        return State.num(o, "id", 0);
    }
}
