// Stand-in for the school's server (stubs/): timetable and courses - calendar, course detail, content, attendance, rating,
// opening and ending a class, publishing (single, cycle with preview, public benefit, public/preach applications),
// editing and deleting, classrooms and locations, replace sign.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Seed: timetables.json (the lessons: courseDate, beginTime/endTime "HH:mm", status 0 not started, 1 in progress,
 * 2 finished; classType 1 class lesson, 2 public, 3 preach, 4 public benefit), signs.json ({id, timetableId, studentId,
 * state} with state 1 signed, 2 late, 3 leave, 4 absent), classes.json, students.json, teachers.json, and this area's
 * teachbases.json (campuses, rooms, sign rule), teachbooks.json (textbooks and chapters) and ratings.json.
 * A lesson made here also keeps teachbaseId, classroomId, additionalContent, beddingContent, bookContentList,
 * actualBeginTime/actualEndTime ("yyyy-MM-dd HH:mm:ss") and where it was opened. Cycle publishing keeps its
 * not yet published lessons under "tempLessons" (status 0 fine, 1 teacher busy, 2 classroom taken); public and
 * preach applications go to "courseApplications" (audit 0 pending).
 */
public final class TimetableApi {
    static final String PREFIX = AccountApi.API_ROOT;
    static final String[] LANGUAGES = {"", "Japanese", "Korean", "French", "German", "Spanish", "Chinese"};
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] CLASS_TYPES = {"", "正式课", "公开课", "宣讲课", "公益课"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    /** Date groups per page of the timetable list. */
    static final int AXIS_PAGE = 5;

    private TimetableApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        // ---- calendar and lists

        server.route("GET", PREFIX + "classTableTeacher/getScheduledate/", r -> {
            JsonObject me = r.teacher();
            LocalDate month = day(r.need("scheduleDate"));
            TreeSet<String> dates = new TreeSet<>();
            for (JsonObject l : mine(s, me)) {
                LocalDate d = LocalDate.parse(State.str(l, "courseDate"));
                if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) dates.add(d.toString());
            }
            return new ArrayList<>(dates);
        });

        server.route("GET", PREFIX + "classTableTeacher/classTable/", r -> {
            JsonObject me = r.teacher();
            String date = day(r.need("courseDate")).toString();
            JsonArray list = new JsonArray();
            for (JsonObject l : mine(s, me)) if (date.equals(State.str(l, "courseDate"))) list.add(brief(s, l));
            return list;
        });

        server.route("GET", PREFIX + "classTableTeacher/classTableAxis/", r -> {
            JsonObject me = r.teacher();
            String from = day(r.need("courseDate")).toString();
            int type = r.intQuery("type", 0);
            TreeMap<String, JsonArray> byDate = new TreeMap<>();
            for (JsonObject l : mine(s, me)) {
                String d = State.str(l, "courseDate");
                int c = d.compareTo(from);
                if (type == 0 ? c >= 0 : type > 0 ? c > 0 : c < 0) byDate.computeIfAbsent(d, k -> new JsonArray()).add(brief(s, l));
            }
            List<String> dates = new ArrayList<>(byDate.keySet());
            dates = type < 0 ? dates.subList(Math.max(0, dates.size() - AXIS_PAGE), dates.size()) : dates.subList(0, Math.min(AXIS_PAGE, dates.size()));
            JsonArray groups = new JsonArray();
            for (String d : dates) {
                JsonObject g = new JsonObject();
                g.addProperty("courseDate", d);
                g.addProperty("week", week(d));
                g.add("courseList", byDate.get(d));
                groups.add(g);
            }
            return groups;
        });

        // ---- one course

        server.route("GET", PREFIX + "classTableTeacher/classTableDetails/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            JsonObject d = new JsonObject();
            JsonObject cls = s.byId("classes", State.num(l, "classId", 0));
            JsonObject base = base(s, l);
            int status = State.num(l, "status", 0);
            d.addProperty("classTableId", State.num(l, "id", 0));
            d.addProperty("classId", State.num(l, "classId", 0));
            d.addProperty("className", State.str(cls, "className"));
            d.addProperty("teacherId", State.num(l, "teacherId", 0));
            d.addProperty("teacherName", teacherName(s, State.num(l, "teacherId", 0)));
            d.addProperty("courseInfo", State.str(l, "courseInfo"));
            d.addProperty("date", State.str(l, "courseDate"));
            d.addProperty("week", week(State.str(l, "courseDate")));
            d.addProperty("beginTime", State.str(l, "beginTime"));
            d.addProperty("endTime", State.str(l, "endTime"));
            // a seeded class that began or ended without a record of it did so on time
            String date = State.str(l, "courseDate") + " ";
            d.addProperty("actualBeginTime", status == 0 ? null : l.has("actualBeginTime") ? State.str(l, "actualBeginTime") : date + State.str(l, "beginTime") + ":00");
            d.addProperty("actualEndTime", status != 2 ? null : l.has("actualEndTime") ? State.str(l, "actualEndTime") : date + State.str(l, "endTime") + ":00");
            d.addProperty("classroomId", roomId(s, l));
            d.addProperty("classroomName", State.str(l, "classroomName"));
            d.addProperty("teachbaseId", State.num(base, "id", 0));
            d.addProperty("teachbaseName", State.str(l, "teachbaseName"));
            d.addProperty("regionId", State.num(base, "regionId", 0));
            d.addProperty("language", language(cls));
            d.addProperty("status", status);
            // 3: everything can change; 2: only the content (the class has begun); 1: nothing (it is over)
            d.addProperty("editStatus", status == 0 ? 3 : status == 1 ? 2 : 1);
            d.addProperty("classType", State.num(l, "classType", 1));
            for (String k : new String[]{"signRadiusFlag", "signPositionType", "signRadius", "latitude", "longitude"}) {
                if (base != null && base.has(k)) d.add(k, base.get(k));
            }
            return d;
        });

        server.route("GET", PREFIX + "classTableTeacher/classTableContent/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            JsonObject c = State.pick(l, "additionalContent", "beddingContent", "bookContentList");
            if (!c.has("bookContentList")) c.add("bookContentList", new JsonArray());
            return c;
        });

        server.route("GET", PREFIX + "classTableTeacher/classTableAttendDetails/{timeId}/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            int status = State.num(l, "status", 0);
            JsonArray list = new JsonArray();
            for (JsonObject st : s.where("students", "classId", State.str(l, "classId"))) {
                JsonObject a = new JsonObject();
                a.addProperty("userId", State.num(st, "id", 0));
                a.addProperty("studentId", State.num(st, "id", 0));
                a.addProperty("studentName", State.str(st, "name"));
                a.addProperty("studentHeadImg", State.str(st, "headImg"));
                a.addProperty("mobile", State.str(st, "mobile"));
                // the app's states: 1 signed in (late counts), 2 absent or not signed in, 3 on leave; 0 before the class
                JsonObject sign = sign(s, State.num(l, "id", 0), State.num(st, "id", 0));
                int state = State.num(sign, "state", 0);
                a.addProperty("signStatus", state == 1 || state == 2 ? 1 : state == 3 ? 3 : state == 4 || status != 0 ? 2 : 0);
                list.add(a);
            }
            JsonObject att = new JsonObject();
            att.addProperty("agentAttend", status != 0);
            att.add("studentList", list);
            return att;
        });

        server.route("GET", PREFIX + "classTableTeacher/courseComment/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            JsonArray list = new JsonArray();
            if (State.num(l, "status", 0) != 2) return list;
            for (JsonObject st : s.where("students", "classId", State.str(l, "classId"))) {
                JsonObject rating = null;
                for (JsonObject g : s.where("ratings", "timetableId", State.str(l, "id"))) {
                    if (State.num(g, "studentId", 0) == State.num(st, "id", 0)) rating = g;
                }
                JsonObject c = new JsonObject();
                c.addProperty("userId", State.num(st, "id", 0));
                c.addProperty("nick", State.str(st, "name"));
                c.addProperty("head", State.str(st, "headImg"));
                c.addProperty("reviewStatus", rating == null ? 2 : 1);
                c.addProperty("level", State.num(rating, "level", 0));
                c.addProperty("review", State.str(rating, "review"));
                c.addProperty("scoreTime", rating == null ? 0 : State.millis(State.str(rating, "scoreTime")));
                c.add("discussTagList", rating == null ? new JsonArray() : rating.get("tags").deepCopy());
                c.add("imgsList", rating == null ? new JsonArray() : rating.get("imgs").deepCopy());
                list.add(c);
            }
            return list;
        });

        // ---- opening and ending a class

        server.route("POST", PREFIX + "classTableTeacher/checkPreStart/{classId}/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            JsonObject result = new JsonObject();
            result.addProperty("bizCode", "0000");
            for (JsonObject other : s.where("timetables", "classId", State.str(l, "classId"))) {
                if (other != l && State.num(other, "status", 0) == 1) {
                    result.addProperty("bizCode", "218");
                    result.addProperty("bizMsg", "该班级" + State.str(other, "courseDate") + "的课程还没有结束，是否前往结束该课程？");
                    result.addProperty("preClassTableId", State.num(other, "id", 0));
                    result.addProperty("preClassId", State.num(other, "classId", 0));
                    result.addProperty("preDate", State.str(other, "courseDate"));
                    result.addProperty("preActualBeginTime", State.str(other, "actualBeginTime"));
                }
            }
            return result;
        });

        server.route("POST", PREFIX + "classTableTeacher/start/{classId}/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            if (State.num(l, "status", 0) != 0) throw new ApiError(400, "该课程已经开始上课");
            JsonObject at = r.jsonObject();
            JsonObject base = base(s, l);
            if (State.num(base, "signRadiusFlag", 0) == 1) {
                if (!at.has("lat") || State.num(at, "lat", 0) == 0) throw new ApiError(400, "请先定位后再开课");
                if (State.num(base, "signPositionType", 1) == 1 && distance(at.get("lat").getAsDouble(), at.get("lng").getAsDouble(),
                        base.get("latitude").getAsDouble(), base.get("longitude").getAsDouble()) > State.num(base, "signRadius", 0)) {
                    throw new ApiError(400, "不在教学点" + State.num(base, "signRadius", 0) + "米范围之内，不能开课");
                }
            }
            l.addProperty("status", 1);
            l.addProperty("actualBeginTime", State.now());
            l.add("openLocation", at);
            return null;
        });

        server.route("POST", PREFIX + "classTableTeacher/end/{classId}/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            if (State.num(l, "status", 0) != 1) throw new ApiError(400, "该课程不在上课中");
            l.addProperty("status", 2);
            l.addProperty("actualEndTime", State.now());
            // whoever has not signed in by the end is absent
            for (JsonObject st : s.where("students", "classId", State.str(l, "classId"))) {
                if (sign(s, State.num(l, "id", 0), State.num(st, "id", 0)) == null) putSign(s, l, st, 4, null);
            }
            return null;
        });

        // ---- editing and deleting

        server.route("PUT", PREFIX + "classTableTeacher/editClassTable/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            JsonObject m = r.jsonObject();
            if (State.num(l, "status", 0) == 0) {
                String date = day(text(m, "date", "请选择上课日期")).toString();
                String begin = text(m, "beginTime", "请选择开始时间");
                String end = text(m, "endTime", "请选择结束时间");
                duration(begin, end);
                int teacherId = positive(m, "teacherId", "请选择上课老师");
                JsonObject[] place = place(s, positive(m, "teachbaseId", "请选择教学地点"), positive(m, "classroomId", "请选择教室"));
                conflict(s, State.num(l, "id", 0), date, begin, end, teacherId, State.num(place[1], "id", 0));
                l.addProperty("courseDate", date);
                l.addProperty("beginTime", begin);
                l.addProperty("endTime", end);
                l.addProperty("teacherId", teacherId);
                setPlace(l, place);
            }
            content(l, m);
            return null;
        });

        server.route("DELETE", PREFIX + "classTableTeacher/deleteClassTable/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            if (State.num(l, "status", 0) != 0) throw new ApiError(400, "课程已经开始，不能删除");
            s.array("timetables").remove(l);
            for (JsonObject sign : s.where("signs", "timetableId", State.str(l, "id"))) s.array("signs").remove(sign);
            return null;
        });

        // ---- what a course is made of: classes, teachers, places, books

        server.route("GET", PREFIX + "classTableTeacher/arrangeCourseClassList/", r -> {
            JsonObject me = r.teacher();
            int courseType = r.intQuery("courseType", 1);
            String key = r.query("key");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(me, "id"))) {
                // class lessons and public benefit lessons are for opened classes; public and preach lessons for any
                if ((courseType == 1 || courseType == 4) && State.num(c, "status", 0) != 1) continue;
                if (!matches(State.str(c, "className"), key)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("classId", State.num(c, "id", 0));
                o.addProperty("className", State.str(c, "className"));
                o.addProperty("regionId", regionOf(s, c));
                o.addProperty("language", language(c));
                o.addProperty("teacherId", State.num(c, "teacherId", 0));
                o.addProperty("teacherName", teacherName(s, State.num(c, "teacherId", 0)));
                o.addProperty("ismultilingual", 0);
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "eTeacher/dict", r -> {
            r.teacher();
            boolean valid = r.intQuery("validFlag", 0) == 1;
            String language = r.query("language");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if (valid && !State.bool(t, "activated")) continue;
                if (language != null && t.has("language") && !language.equals(State.str(t, "language"))) continue;
                if (!matches(State.str(t, "cydetoNickName"), r.query("key"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", State.num(t, "id", 0));
                o.addProperty("name", State.str(t, "cydetoNickName"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "eTeachbase/dict", r -> {
            r.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject b : s.where("teachbases", "regionId", String.valueOf(r.intQuery("regionId")))) {
                if (!matches(State.str(b, "name"), r.query("key"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("teachBaseId", State.num(b, "id", 0));
                o.addProperty("name", State.str(b, "name"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "eClassRoom/dict", r -> {
            r.teacher();
            JsonObject b = s.byId("teachbases", r.intQuery("teachbaseId"));
            if (b == null) throw new ApiError(400, "教学点不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("rooms")) {
                if (!matches(State.str(e.getAsJsonObject(), "name"), r.query("key"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("roomId", State.num(e.getAsJsonObject(), "id", 0));
                o.addProperty("roomName", State.str(e.getAsJsonObject(), "name"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "book/dictExt", r -> {
            r.teacher();
            String language = r.query("language");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("teachbooks")) {
                JsonObject b = e.getAsJsonObject();
                if (language != null && !language.isEmpty() && !language.equals(State.str(b, "language"))) continue;
                if (!matches(State.str(b, "name"), r.query("bookName"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("bookId", State.str(b, "id"));
                o.addProperty("longName", State.str(b, "name"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "bookChapter/dict", r -> {
            r.teacher();
            JsonObject b = s.find("teachbooks", "id", r.need("bookId"));
            JsonArray list = new JsonArray();
            if (b == null) return list; // a book of the teacher's own naming has no chapters here
            for (JsonElement e : b.getAsJsonArray("chapters")) {
                if (!matches(State.str(e.getAsJsonObject(), "name"), r.query("chapterName"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chapterId", State.str(e.getAsJsonObject(), "id"));
                o.addProperty("chapterName", State.str(e.getAsJsonObject(), "name"));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "classeTeacher/teachbaseList/{classId}", r -> {
            r.teacher();
            JsonObject c = s.byId("classes", r.intPath("classId"));
            if (c == null) throw new ApiError(400, "班级不存在");
            JsonArray list = new JsonArray();
            for (JsonObject b : s.where("teachbases", "regionId", String.valueOf(regionOf(s, c)))) {
                JsonObject o = State.pick(b, "name", "longitude", "latitude", "cityName", "signRadiusFlag", "signRadius", "signPositionType");
                o.addProperty("teachBaseId", State.num(b, "id", 0));
                o.addProperty("rooms", b.getAsJsonArray("rooms").size());
                o.addProperty("usableRooms", b.getAsJsonArray("rooms").size());
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "classeTeacher/classRoomList/{teachbaseId}", r -> {
            r.teacher();
            JsonObject b = s.byId("teachbases", r.intPath("teachbaseId"));
            if (b == null) throw new ApiError(400, "教学点不存在");
            String today = LocalDate.now().toString();
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("classRoomId", State.num(room, "id", 0));
                o.addProperty("roomName", State.str(room, "name"));
                o.addProperty("maxPerson", State.num(room, "maxPerson", 0));
                boolean busy = false; // taken by a class going on now
                for (JsonElement le : s.array("timetables")) {
                    JsonObject l = le.getAsJsonObject();
                    busy |= State.num(l, "status", 0) == 1 && today.equals(State.str(l, "courseDate")) && roomId(s, l) == State.num(room, "id", 0);
                }
                o.addProperty("isOccupy", busy);
                list.add(o);
            }
            return list;
        });

        // ---- publishing

        server.route("POST", PREFIX + "classTableTeacher/arrangeSingleCourse/", r -> {
            JsonObject me = r.teacher();
            JsonObject m = r.jsonObject();
            JsonObject cls = myClass(s, me, m);
            int teacherId = positive(m, "teacherId", "请选择上课老师");
            String date = day(text(m, "date", "请选择上课日期")).toString();
            String begin = text(m, "beginTime", "请选择开始时间");
            String end = text(m, "endTime", "请选择结束时间");
            duration(begin, end);
            JsonObject[] place = place(s, positive(m, "teachbaseId", "请选择教学地点"), positive(m, "classroomId", "请选择教室"));
            conflict(s, 0, date, begin, end, teacherId, State.num(place[1], "id", 0));
            JsonObject l = newLesson(s, cls, teacherId, date, begin, end, State.num(m, "classType", 1), place);
            content(l, m);
            if (m.has("bookContentList") && m.getAsJsonArray("bookContentList").size() > 0) {
                l.addProperty("courseInfo", State.str(m.getAsJsonArray("bookContentList").get(0).getAsJsonObject(), "chapter"));
            }
            return null;
        });

        server.route("POST", PREFIX + "classTableTeacher/applyPublicPreachCourse/", r -> {
            JsonObject me = r.teacher();
            JsonObject m = r.jsonObject();
            int applyType = State.num(m, "applyType", 0);
            if (applyType != 2 && applyType != 3) throw new ApiError(400, "申请类型错误");
            myClass(s, me, m);
            int teacherId = positive(m, "teacherId", "请选择上课老师");
            String date = day(text(m, "classDate", "请选择上课日期")).toString();
            String begin = text(m, "classBeginTime", "请选择开始时间");
            String end = text(m, "classEndTime", "请选择结束时间");
            duration(begin, end);
            JsonObject[] place = place(s, positive(m, "teachbaseId", "请选择教学地点"), positive(m, "classRoomId", "请选择教室"));
            conflict(s, 0, date, begin, end, teacherId, State.num(place[1], "id", 0));
            JsonObject a = m.deepCopy();
            a.remove("id");
            a.addProperty("applicantId", State.num(me, "id", 0));
            a.addProperty("audit", 0);
            s.add("courseApplications", a);
            return null;
        });

        server.route("POST", PREFIX + "classTableTeacher/arrangeCycleCourse", r -> {
            JsonObject me = r.teacher();
            JsonObject m = r.jsonObject();
            JsonObject cls = myClass(s, me, m);
            int teacherId = positive(m, "teacherId", "请选择上课老师");
            if (!m.has("attendClassTimeList") || m.getAsJsonArray("attendClassTimeList").size() == 0) throw new ApiError(400, "请设置上课周期");
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("attendClassTimeList")) {
                JsonObject c = e.getAsJsonObject();
                LocalDate from = day(text(c, "beginDate", "请选择开始日期"));
                LocalDate to = day(text(c, "endDate", "请选择结束日期"));
                if (to.isBefore(from)) throw new ApiError(400, "结束日期不能早于开始日期");
                int period = State.num(c, "period", -1);
                if (period < 0 || period > 7) throw new ApiError(400, "请选择上课周期");
                String begin = text(c, "beginTime", "请选择开始时间");
                String end = text(c, "endTime", "请选择结束时间");
                duration(begin, end);
                JsonObject[] place = place(s, positive(c, "teachbaseId", "请选择教学地点"), positive(c, "classroomId", "请选择教室"));
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    if (period != 0 && d.getDayOfWeek().getValue() != period) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("uuid", UUID.randomUUID().toString());
                    t.addProperty("classId", State.num(cls, "id", 0));
                    t.addProperty("className", State.str(cls, "className"));
                    t.addProperty("regionId", regionOf(s, cls));
                    t.addProperty("language", language(cls));
                    t.addProperty("classType", State.num(m, "classType", 1));
                    t.addProperty("teacherId", teacherId);
                    t.addProperty("date", d.toString());
                    t.addProperty("beginTime", begin);
                    t.addProperty("endTime", end);
                    t.addProperty("teachbaseId", State.num(place[0], "id", 0));
                    t.addProperty("teachbaseName", State.str(place[0], "name"));
                    t.addProperty("classroomId", State.num(place[1], "id", 0));
                    t.addProperty("classroomName", State.str(place[1], "name"));
                    made.add(t);
                }
            }
            if (made.isEmpty()) throw new ApiError(400, "所选日期内没有符合周期的上课日");
            for (JsonObject old : s.where("tempLessons", "classId", State.str(cls, "id"))) s.array("tempLessons").remove(old);
            made.sort(Comparator.comparing(t -> State.str(t, "date")));
            for (JsonObject t : made) {
                t.addProperty("id", s.nextId("tempLessons"));
                s.add("tempLessons", t);
            }
            flush(s, State.num(cls, "id", 0));
            return null;
        });

        server.route("GET", PREFIX + "classTableTeacher/periodCycleCourse/flag", r -> {
            r.teacher();
            return !s.where("tempLessons", "classId", String.valueOf(r.intQuery("classId"))).isEmpty();
        });

        server.route("GET", PREFIX + "classTableTeacher/arrangeCycleCourseList/{classId}", r -> {
            r.teacher();
            TreeMap<String, JsonArray> byMonth = new TreeMap<>();
            for (JsonObject t : s.where("tempLessons", "classId", r.path("classId"))) {
                LocalDate d = LocalDate.parse(State.str(t, "date"));
                String month = String.format("%d-%02d", d.getYear(), d.getMonthValue());
                byMonth.computeIfAbsent(month, k -> new JsonArray()).add(temp(s, t));
            }
            JsonArray groups = new JsonArray();
            for (String month : byMonth.keySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("groupName", Integer.parseInt(month.substring(0, 4)) + "年" + Integer.parseInt(month.substring(5)) + "月");
                g.add("classTableTmpList", byMonth.get(month));
                groups.add(g);
            }
            return groups;
        });

        server.route("GET", PREFIX + "classTableTeacher/periodCycleCourse/{classTableTempId}", r -> {
            r.teacher();
            return temp(s, tempLesson(s, r.intPath("classTableTempId")));
        });

        server.route("POST", PREFIX + "classTableTeacher/updateArrangeCycleCourse", r -> {
            r.teacher();
            JsonObject m = r.jsonObject();
            JsonObject t = tempLesson(s, State.num(m, "classTableTmpId", 0));
            String date = day(text(m, "date", "请选择上课日期")).toString();
            String begin = text(m, "beginTime", "请选择开始时间");
            String end = text(m, "endTime", "请选择结束时间");
            duration(begin, end);
            JsonObject[] place = place(s, positive(m, "teachbaseId", "请选择教学地点"), positive(m, "classroomId", "请选择教室"));
            t.addProperty("teacherId", positive(m, "teacherId", "请选择上课老师"));
            t.addProperty("date", date);
            t.addProperty("beginTime", begin);
            t.addProperty("endTime", end);
            t.addProperty("teachbaseId", State.num(place[0], "id", 0));
            t.addProperty("teachbaseName", State.str(place[0], "name"));
            t.addProperty("classroomId", State.num(place[1], "id", 0));
            t.addProperty("classroomName", State.str(place[1], "name"));
            flush(s, State.num(t, "classId", 0));
            return null;
        });

        server.route("DELETE", PREFIX + "classTableTeacher/arrangeCycleCourse/{uuid}", r -> {
            r.teacher();
            JsonObject t = s.find("tempLessons", "uuid", r.path("uuid"));
            if (t == null) throw new ApiError(400, "预排课不存在");
            s.array("tempLessons").remove(t);
            return null;
        });

        server.route("GET", PREFIX + "classTableTeacher/flush/{classId}", r -> {
            r.teacher();
            flush(s, r.intPath("classId"));
            return null;
        });

        server.route("PUT", PREFIX + "classTableTeacher/saveArrangeCycleCourse", r -> {
            r.teacher();
            int classId = r.intQuery("classId");
            flush(s, classId);
            List<JsonObject> temps = s.where("tempLessons", "classId", String.valueOf(classId));
            if (temps.isEmpty()) throw new ApiError(400, "没有可以发布的预排课");
            for (JsonObject t : temps) if (State.num(t, "status", 0) != 0) throw new ApiError(400, "还有冲突的课程，请修改后再发布");
            JsonObject cls = s.byId("classes", classId);
            for (JsonObject t : temps) {
                JsonObject[] place = {s.byId("teachbases", State.num(t, "teachbaseId", 0)), null};
                place[1] = room(place[0], State.num(t, "classroomId", 0));
                newLesson(s, cls, State.num(t, "teacherId", 0), State.str(t, "date"), State.str(t, "beginTime"),
                        State.str(t, "endTime"), State.num(t, "classType", 1), place);
                s.array("tempLessons").remove(t);
            }
            return null;
        });

        // ---- replace sign

        server.route("GET", PREFIX + "classTableTeacher/agentAttend/{classTableId}/studentList", r -> {
            JsonObject l = lesson(s, r);
            JsonArray list = new JsonArray();
            for (JsonObject st : s.where("students", "classId", State.str(l, "classId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", State.num(st, "id", 0));
                o.addProperty("studentId", State.num(st, "id", 0));
                o.addProperty("userName", State.str(st, "name"));
                o.addProperty("headImg", State.str(st, "headImg"));
                list.add(o);
            }
            return list;
        });

        server.route("POST", PREFIX + "classTableTeacher/agentAttend/{classTableId}", r -> {
            JsonObject l = lesson(s, r);
            if (State.num(l, "status", 0) == 0) throw new ApiError(400, "课程还没有开始，不能代考勤");
            JsonObject m = r.jsonObject();
            int signStatus = State.num(m, "signStatus", 0);
            if (signStatus != 1 && signStatus != 2) throw new ApiError(400, "请选择出勤状态");
            if (!m.has("studentIds") || !m.get("studentIds").isJsonArray() || m.getAsJsonArray("studentIds").size() == 0) {
                throw new ApiError(400, "请选择学员");
            }
            String img = text(m, "imgs", "请添加照片");
            List<JsonObject> students = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("studentIds")) {
                JsonObject st = s.byId("students", e.getAsInt());
                if (st == null || State.num(st, "classId", 0) != State.num(l, "classId", 0)) throw new ApiError(400, "学员不在该班级");
                students.add(st);
            }
            for (JsonObject st : students) putSign(s, l, st, signStatus == 1 ? 1 : 4, img);
            return null;
        });

        // ---- ratings

        server.route("GET", PREFIX + "classTableTeacher/switchClass/0", r -> {
            JsonObject me = r.teacher();
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(me, "id"))) {
                if (State.num(c, "status", 0) != 1) continue;
                JsonObject o = State.pick(c, "className", "classHeadImg");
                o.addProperty("classId", State.num(c, "id", 0));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "classTableTeacher/commentSum/{classId}", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intPath("classId"));
            String[] keys = {"", "oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
            int[] count = new int[6];
            int sum = 0;
            List<JsonObject> ratings = classRatings(s, c);
            for (JsonObject g : ratings) {
                int level = Math.max(1, Math.min(5, State.num(g, "level", 0)));
                count[level]++;
                sum += level;
            }
            int expected = 0;
            for (JsonObject l : s.where("timetables", "classId", State.str(c, "id"))) {
                if (State.num(l, "status", 0) == 2) expected += s.where("students", "classId", State.str(c, "id")).size();
            }
            JsonObject o = new JsonObject();
            for (int i = 1; i <= 5; i++) o.addProperty(keys[i], count[i]);
            o.addProperty("commentCount", ratings.size());
            o.addProperty("noCommentCount", Math.max(0, expected - ratings.size()));
            // out of 100: the average of the stars (1-5) times 20
            o.addProperty("multipleScore", ratings.isEmpty() ? 0 : Math.round(sum * 20f / ratings.size()));
            return o;
        });

        server.route("GET", PREFIX + "classTableTeacher/commentList/", r -> {
            JsonObject c = s.teachersClass(r.teacher(), r.intQuery("classId"));
            int level = r.intQuery("level", 0);
            int page = Math.max(1, r.intQuery("page", 1));
            int size = Math.max(1, r.intQuery("pageSize", 10));
            List<JsonObject> ratings = new ArrayList<>();
            for (JsonObject g : classRatings(s, c)) {
                int l = State.num(g, "level", 0);
                // 3 stands for the bad ones: three stars or fewer
                if (level == 0 || (level == 3 ? l <= 3 : l == level)) ratings.add(g);
            }
            ratings.sort(Comparator.comparing((JsonObject g) -> State.str(g, "scoreTime")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject g : ratings.subList(Math.min(ratings.size(), (page - 1) * size), Math.min(ratings.size(), page * size))) {
                JsonObject l = s.byId("timetables", State.num(g, "timetableId", 0));
                JsonObject st = s.byId("students", State.num(g, "studentId", 0));
                JsonObject o = new JsonObject();
                o.addProperty("id", State.num(g, "id", 0));
                o.addProperty("level", State.num(g, "level", 0));
                o.addProperty("review", State.str(g, "review"));
                o.add("discussTagList", g.get("tags").deepCopy());
                o.add("imgsList", g.get("imgs").deepCopy());
                o.addProperty("nick", State.str(st, "name"));
                o.addProperty("head", State.str(st, "headImg"));
                o.addProperty("scoreTime", State.millis(State.str(g, "scoreTime")));
                o.addProperty("date", State.millis(State.str(g, "scoreTime")));
                o.addProperty("actualBeginTime", State.millis(State.str(l, "courseDate") + " " + State.str(l, "beginTime")));
                o.addProperty("courseInfo", State.str(l, "courseInfo"));
                o.addProperty("className", State.str(c, "className"));
                o.addProperty("classType", State.num(l, "classType", 1));
                o.addProperty("classTypeName", CLASS_TYPES[State.num(l, "classType", 1)]);
                list.add(o);
            }
            return State.wrap(list);
        });
    }

    // ---- lessons

    /** The teacher's lessons, by date and begin time. */
    static List<JsonObject> mine(State s, JsonObject me) {
        List<JsonObject> list = s.where("timetables", "teacherId", State.str(me, "id"));
        list.sort(Comparator.comparing((JsonObject l) -> State.str(l, "courseDate")).thenComparing(l -> State.str(l, "beginTime")));
        return list;
    }

    /** The lesson of the path's classTableId, taught by the teacher or in one of the teacher's classes. */
    static JsonObject lesson(State s, Request r) throws ApiError {
        JsonObject me = r.teacher();
        JsonObject l = s.byId("timetables", r.intPath("classTableId"));
        JsonObject cls = l == null ? null : s.byId("classes", State.num(l, "classId", 0));
        if (l == null || (State.num(l, "teacherId", 0) != State.num(me, "id", 0) && State.num(cls, "teacherId", 0) != State.num(me, "id", 0))) {
            throw new ApiError(404, "课程不存在");
        }
        return l;
    }

    /** The lesson as the timetable lists show it. */
    static JsonObject brief(State s, JsonObject l) {
        JsonObject cls = s.byId("classes", State.num(l, "classId", 0));
        int type = State.num(l, "classType", 1);
        JsonObject t = State.pick(l, "status", "classType", "teachbaseName", "classroomName", "classId", "beginTime", "endTime",
                "teacherId", "courseInfo");
        t.addProperty("classTableId", State.num(l, "id", 0));
        t.addProperty("className", State.str(cls, "className"));
        t.addProperty("classHeadImg", State.str(cls, "classHeadImg"));
        t.addProperty("language", language(cls));
        t.addProperty("teacherName", teacherName(s, State.num(l, "teacherId", 0)));
        t.addProperty("classTypeName", CLASS_TYPES[type]);
        int hour = Integer.parseInt(State.str(l, "beginTime").split(":")[0]);
        t.addProperty("timeAxis", hour < 12 ? "上午" : hour < 18 ? "下午" : "晚上");
        return t;
    }

    static JsonObject newLesson(State s, JsonObject cls, int teacherId, String date, String begin, String end, int type, JsonObject[] place) {
        JsonObject l = new JsonObject();
        int period = s.where("timetables", "classId", State.str(cls, "id")).size() + 1;
        l.addProperty("classId", State.num(cls, "id", 0));
        l.addProperty("teacherId", teacherId);
        l.addProperty("courseDate", date);
        l.addProperty("beginTime", begin);
        l.addProperty("endTime", end);
        l.addProperty("status", 0);
        l.addProperty("classType", type);
        l.addProperty("courseInfo", "第" + period + "课");
        l.addProperty("period", period);
        setPlace(l, place);
        return s.add("timetables", l);
    }

    static void setPlace(JsonObject l, JsonObject[] place) {
        l.addProperty("teachbaseId", State.num(place[0], "id", 0));
        l.addProperty("teachbaseName", State.str(place[0], "name"));
        l.addProperty("classroomId", State.num(place[1], "id", 0));
        l.addProperty("classroomName", State.str(place[1], "name"));
    }

    /** The lesson's plan: the texts and the book chapters (those with both a book and a chapter). */
    static void content(JsonObject l, JsonObject m) {
        l.addProperty("additionalContent", State.str(m, "additionalContent"));
        l.addProperty("beddingContent", State.str(m, "beddingContent"));
        JsonArray books = new JsonArray();
        if (m.has("bookContentList") && m.get("bookContentList").isJsonArray()) {
            for (JsonElement e : m.getAsJsonArray("bookContentList")) {
                JsonObject b = e.getAsJsonObject();
                if (State.str(b, "book") != null && State.str(b, "chapter") != null) books.add(State.pick(b, "book", "chapter", "bookId", "chapterId"));
            }
        }
        l.add("bookContentList", books);
    }

    /** Refuses a time already taken by the teacher (205) or the classroom (204) on that date. */
    static void conflict(State s, int skipId, String date, String begin, String end, int teacherId, int roomId) throws ApiError {
        int busy = busy(s, skipId, date, begin, end, teacherId, roomId);
        if (busy == 1) throw new ApiError(205, "该老师此时间段已有课程");
        if (busy == 2) throw new ApiError(204, "该教室此时间段已被占用");
    }

    /** 0 when free, 1 when the teacher has a lesson then, 2 when the classroom is taken then. */
    static int busy(State s, int skipId, String date, String begin, String end, int teacherId, int roomId) {
        for (JsonElement e : s.array("timetables")) {
            JsonObject l = e.getAsJsonObject();
            if (State.num(l, "id", 0) == skipId || !date.equals(State.str(l, "courseDate"))) continue;
            if (begin.compareTo(State.str(l, "endTime")) >= 0 || end.compareTo(State.str(l, "beginTime")) <= 0) continue;
            if (State.num(l, "teacherId", 0) == teacherId) return 1;
            if (roomId(s, l) == roomId) return 2;
        }
        return 0;
    }

    static void duration(String begin, String end) throws ApiError {
        int minutes;
        try {
            minutes = minutes(end) - minutes(begin);
        } catch (RuntimeException e) {
            throw new ApiError(400, "时间格式错误");
        }
        if (minutes < 30 || minutes > 300) throw new ApiError(400, "计划时间必须于30-300分钟之内");
    }

    static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
    }

    // ---- cycle publishing

    static JsonObject tempLesson(State s, int id) throws ApiError {
        JsonObject t = s.byId("tempLessons", id);
        if (t == null) throw new ApiError(400, "预排课不存在");
        return t;
    }

    /** A not yet published lesson as the preview shows it. */
    static JsonObject temp(State s, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("id");
        o.addProperty("classTableTmpId", State.num(t, "id", 0));
        o.addProperty("week", week(State.str(t, "date")));
        o.addProperty("teacherName", teacherName(s, State.num(t, "teacherId", 0)));
        o.addProperty("period", s.where("timetables", "classId", State.str(t, "classId")).size() + 1
                + s.where("tempLessons", "classId", State.str(t, "classId")).indexOf(t));
        return o;
    }

    /** Works out again which of the class's unpublished lessons clash with the published ones. */
    static void flush(State s, int classId) {
        for (JsonObject t : s.where("tempLessons", "classId", String.valueOf(classId))) {
            t.addProperty("status", busy(s, 0, State.str(t, "date"), State.str(t, "beginTime"), State.str(t, "endTime"),
                    State.num(t, "teacherId", 0), State.num(t, "classroomId", 0)));
        }
    }

    // ---- places, classes, people

    /** The teaching base and classroom of the given ids. */
    static JsonObject[] place(State s, int baseId, int roomId) throws ApiError {
        JsonObject base = s.byId("teachbases", baseId);
        if (base == null) throw new ApiError(400, "教学点不存在");
        JsonObject room = room(base, roomId);
        if (room == null) throw new ApiError(400, "教室不在该教学点");
        return new JsonObject[]{base, room};
    }

    static JsonObject room(JsonObject base, int roomId) {
        if (base != null) for (JsonElement e : base.getAsJsonArray("rooms")) if (State.num(e.getAsJsonObject(), "id", 0) == roomId) return e.getAsJsonObject();
        return null;
    }

    static JsonObject base(State s, JsonObject l) {
        JsonObject b = s.byId("teachbases", State.num(l, "teachbaseId", 0));
        return b != null ? b : s.find("teachbases", "name", State.str(l, "teachbaseName"));
    }

    static int roomId(State s, JsonObject l) {
        if (l.has("classroomId")) return State.num(l, "classroomId", 0);
        JsonObject base = base(s, l);
        if (base != null) for (JsonElement e : base.getAsJsonArray("rooms")) {
            if (State.str(e.getAsJsonObject(), "name").equals(State.str(l, "classroomName"))) return State.num(e.getAsJsonObject(), "id", 0);
        }
        return 0;
    }

    /** The region of the base that holds the class's own classroom. */
    static int regionOf(State s, JsonObject cls) {
        for (JsonElement e : s.array("teachbases")) {
            for (JsonElement room : e.getAsJsonObject().getAsJsonArray("rooms")) {
                if (State.str(room.getAsJsonObject(), "name").equals(State.str(cls, "classroom"))) return State.num(e.getAsJsonObject(), "regionId", 0);
            }
        }
        return State.num(s.array("teachbases").get(0).getAsJsonObject(), "regionId", 0);
    }

    static JsonObject myClass(State s, JsonObject me, JsonObject m) throws ApiError {
        return s.teachersClass(me, positive(m, "classId", "请选择班级"));
    }

    static String language(JsonObject cls) {
        int language = State.num(cls, "language", 0);
        return language > 0 && language < LANGUAGES.length ? LANGUAGES[language] : null;
    }

    static String teacherName(State s, int teacherId) {
        return State.str(s.byId("teachers", teacherId), "cydetoNickName");
    }

    static List<JsonObject> classRatings(State s, JsonObject cls) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("ratings")) {
            JsonObject l = s.byId("timetables", State.num(e.getAsJsonObject(), "timetableId", 0));
            if (l != null && State.num(l, "classId", 0) == State.num(cls, "id", 0)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    // ---- sign records

    static JsonObject sign(State s, int timetableId, int studentId) {
        for (JsonObject sign : s.where("signs", "timetableId", String.valueOf(timetableId))) {
            if (State.num(sign, "studentId", 0) == studentId) return sign;
        }
        return null;
    }

    static void putSign(State s, JsonObject l, JsonObject st, int state, String img) {
        JsonObject sign = sign(s, State.num(l, "id", 0), State.num(st, "id", 0));
        if (sign == null) {
            sign = new JsonObject();
            sign.addProperty("timetableId", State.num(l, "id", 0));
            sign.addProperty("studentId", State.num(st, "id", 0));
            s.add("signs", sign);
        }
        sign.addProperty("state", state);
        if (img != null) sign.addProperty("agentImg", img);
    }

    // ---- values

    static LocalDate day(String text) throws ApiError {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "日期格式错误");
        }
    }

    static String week(String date) {
        return WEEK[LocalDate.parse(date).getDayOfWeek().getValue() - 1];
    }

    static String text(JsonObject m, String key, String missing) throws ApiError {
        String v = State.str(m, key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, missing);
        return v.trim();
    }

    static int positive(JsonObject m, String key, String missing) throws ApiError {
        int v = State.num(m, key, 0);
        if (v <= 0) throw new ApiError(400, missing);
        return v;
    }

    static boolean matches(String name, String key) {
        return key == null || key.trim().isEmpty() || (name != null && name.contains(key.trim()));
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
