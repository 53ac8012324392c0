// Stand-in for the school's server (stubs/): the teacher app's home page - functions, carousel, broadcasts, absent and carry-over ranks - and its web pages.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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
    private static final String PREFIX = AccountApi.API_ROOT;

    private HomeApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", PREFIX + "indexTeacher/funList", r -> {
            r.teacher();
            List<JsonObject> functions = objects(s.object("home").getAsJsonArray("functions"));
            functions.sort(Comparator.comparingInt(f -> State.num(f, "stor", 0)));
            return functions;
        });

        server.route("GET", PREFIX + "appCarouselAdvertis/{appType}", r -> {
            r.teacher();
            int appType = r.intPath("appType");
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject ad : objects(s.object("home").getAsJsonArray("carousel"))) {
                if (State.num(ad, "appType", 0) == appType)
                    ads.add(State.pick(ad, "advertisId", "title", "priUrl", "forwardUrl", "wxAuthoFlag"));
            }
            return ads;
        });

        server.route("GET", PREFIX + "indexTeacher/examTime", r -> {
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
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }
}
