// Stand-in for the school's server (stubs/): the teacher app's home page - functions, carousel, broadcasts, absent and carry-over ranks - and its web pages.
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
 * Seed: home.json ("functions" with their funCode and stor order, "carousel" adverts by appType); the rest
 * is derived from classes, students, timetables and signs:
 * <ul>
 * <li>broadcasts: the teacher's lessons not yet started, from today on, as "MM-dd HH:mm class: course";</li>
 * <li>absent top 3: the students of the teacher's classes by their count of absent signs (state 4), the
 * latest of those lessons' dates as lastTime;</li>
 * <li>carry-over ranks: every teacher ranked by the number of finished lessons (status 2) of their classes
 * in which at least one student signed in (sign state 1 or 2, a lesson carried over); planHour counts all
 * their finished lessons; ties go to the lower teacher id.</li>
 * </ul>
 * web/NAME serves the page seed/files/NAME (the school's web pages).
 */
public final class HomeApi {
    private static final String P = AccountApi.P;

    private HomeApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", P + "indexTeacher/funList", r -> {
            r.teacher();
            List<JsonObject> functions = objects(s.object("home").getAsJsonArray("functions"));
            functions.sort(Comparator.comparingInt(f -> State.num(f, "stor", 0)));
            return functions;
        });

        server.route("GET", P + "appCarouselAdvertis/{appType}", r -> {
            r.teacher();
            int appType = r.intPath("appType");
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : objects(s.object("home").getAsJsonArray("carousel"))) {
                if (State.num(ad, "appType", 0) == appType)
                    ads.add(State.pick(ad, "advertisId", "title", "priUrl", "forwardUrl", "wxAuthoFlag"));
            }
            return ads;
        });

        server.route("GET", P + "indexTeacher/examTime", r -> {
            int teacherId = State.num(r.teacher(), "id", 0);
            String today = LocalDate.now().toString();
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject lesson : objects(s.array("timetables"))) {
                JsonObject c = s.byId("classes", State.num(lesson, "classId", 0));
                if (c != null && State.num(c, "teacherId", 0) == teacherId && State.num(lesson, "status", 0) == 0
                        && State.str(lesson, "courseDate").compareTo(today) >= 0)
                    lessons.add(lesson);
            }
            lessons.sort(Comparator.comparing(l -> State.str(l, "courseDate") + State.str(l, "beginTime")));
            List<String> broadcasts = new ArrayList<>();
            for (JsonObject l : lessons) {
                String className = State.str(s.byId("classes", State.num(l, "classId", 0)), "className");
                broadcasts.add(State.str(l, "courseDate").substring(5) + " " + State.str(l, "beginTime") + " "
                        + className + "：" + State.str(l, "courseInfo"));
            }
            return broadcasts;
        });

        server.route("GET", P + "report/studentAbsentRankingTop3", r -> {
            int teacherId = State.num(r.teacher(), "id", 0);
            Map<Integer, JsonObject> ranks = new HashMap<>();
            for (JsonObject sign : objects(s.array("signs"))) {
                JsonObject lesson = s.byId("timetables", State.num(sign, "timetableId", 0));
                JsonObject student = s.byId("students", State.num(sign, "studentId", 0));
                if (State.num(sign, "state", 0) != 4 || lesson == null || student == null) continue;
                JsonObject c = s.byId("classes", State.num(student, "classId", 0));
                if (c == null || State.num(c, "teacherId", 0) != teacherId) continue;
                JsonObject rank = ranks.get(State.num(student, "id", 0));
                if (rank == null) {
                    rank = new JsonObject();
                    rank.addProperty("userId", State.num(student, "id", 0));
                    rank.addProperty("studentId", State.num(student, "id", 0));
                    rank.addProperty("studentName", State.str(student, "name"));
                    rank.addProperty("studentHeadImg", State.str(student, "headImg"));
                    rank.addProperty("classId", State.num(c, "id", 0));
                    rank.addProperty("className", State.str(c, "className"));
                    rank.addProperty("absentCount", 0);
                    rank.addProperty("lastTime", "");
                    ranks.put(State.num(student, "id", 0), rank);
                }
                rank.addProperty("absentCount", State.num(rank, "absentCount", 0) + 1);
                String date = State.str(lesson, "courseDate");
                if (date.compareTo(State.str(rank, "lastTime")) > 0) rank.addProperty("lastTime", date);
            }
            List<JsonObject> top = new ArrayList<>(ranks.values());
            top.sort(Comparator.<JsonObject>comparingInt(o -> -State.num(o, "absentCount", 0))
                    .thenComparing(o -> State.str(o, "lastTime"), Comparator.reverseOrder())
                    .thenComparingInt(o -> State.num(o, "studentId", 0)));
            return top.subList(0, Math.min(3, top.size()));
        });

        server.route("GET", P + "report/carryOverRankingTop3", r -> {
            int me = State.num(r.teacher(), "id", 0);
            List<JsonObject> ranks = new ArrayList<>();
            for (JsonObject t : objects(s.array("teachers"))) {
                JsonObject rank = new JsonObject();
                int teacherId = State.num(t, "id", 0);
                int plan = 0;
                int actual = 0;
                for (JsonObject lesson : objects(s.array("timetables"))) {
                    JsonObject c = s.byId("classes", State.num(lesson, "classId", 0));
                    if (c == null || State.num(c, "teacherId", 0) != teacherId || State.num(lesson, "status", 0) != 2) continue;
                    plan++;
                    for (JsonObject sign : s.where("signs", "timetableId", State.str(lesson, "id"))) {
                        if (State.num(sign, "state", 0) == 1 || State.num(sign, "state", 0) == 2) {
                            actual++;
                            break;
                        }
                    }
                }
                rank.addProperty("teacherId", teacherId);
                rank.addProperty("teacherName", State.str(t, "cydetoNickName"));
                rank.addProperty("teacherHeadImg", State.str(t, "headImg"));
                rank.addProperty("regionId", State.num(t, "universityId", 0));
                rank.addProperty("regionName", State.str(t, "university"));
                rank.addProperty("planHour", plan);
                rank.addProperty("actualHour", actual);
                ranks.add(rank);
            }
            ranks.sort(Comparator.<JsonObject>comparingInt(o -> -State.num(o, "actualHour", 0))
                    .thenComparingInt(o -> State.num(o, "teacherId", 0)));
            JsonObject result = new JsonObject();
            JsonArray top3 = new JsonArray();
            for (int i = 0; i < ranks.size(); i++) {
                JsonObject rank = ranks.get(i);
                rank.addProperty("ranking", i + 1);
                rank.addProperty("hisRanking", i + 1);
                rank.addProperty("rankingChange", 0);
                if (i < 3) top3.add(rank);
                if (State.num(rank, "teacherId", 0) == me)
                    result.add("mySelfCarryOverRanking", State.pick(rank, "teacherId", "teacherName", "teacherHeadImg",
                            "regionId", "regionName", "ranking", "actualHour"));
            }
            result.add("carryOverRankingTop3List", top3);
            return result;
        });

        server.route("GET", "web/{name}", r -> {
            return new SchoolServer.RawFile(r.path("name"), s.file(r.path("name")));
        });
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }
}
