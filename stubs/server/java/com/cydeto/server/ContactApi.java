// Stand-in for the school's server (stubs/): contacts - the teacher's classes and students, with the IM ids their chats open.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Seed: classes.json (teamId: the class's IM team; status as the app reads it: 2 learning when opened, else 0
 * waiting) and students.json (the app opens a student's chat with the student's id). A student's szm is the
 * pinyin initial of the name.
 */
public final class ContactApi {
    private static final String PREFIX = AccountApi.API_ROOT + "msgTeacher/";
    private static final Collator CHINA = Collator.getInstance(Locale.CHINA);
    /** The first character of each initial's syllables, in pinyin order (no words start with I, U or V). */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String BOUNDS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";

    private ContactApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", PREFIX + "classContactList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("classes", "teacherId", State.str(r.teacher(), "id"))) {
                boolean opened = State.num(c, "status", 0) == 1;
                JsonObject o = new JsonObject();
                o.addProperty("classId", State.num(c, "id", 0));
                o.addProperty("className", State.str(c, "className"));
                o.addProperty("status", opened ? 2 : 0);
                o.addProperty("statusDesc", opened ? "学习中" : "待开班");
                o.addProperty("classHeadImg", State.str(c, "classHeadImg"));
                o.addProperty("tid", Long.parseLong(State.str(c, "teamId")));
                list.add(o);
            }
            return list;
        });

        server.route("GET", PREFIX + "studentContactList", r -> {
            Map<String, JsonObject> classes = new HashMap<>();
            for (JsonObject c : s.where("classes", "teacherId", State.str(r.teacher(), "id")))
                classes.put(State.str(c, "id"), c);
            String key = r.query("key") == null ? "" : r.query("key").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.array("students")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject c = classes.get(State.str(st, "classId"));
                String name = State.str(st, "name");
                if (c == null || !(key.isEmpty() || name.contains(key) || key.equals(State.str(st, "id"))
                        || key.equals(State.str(st, "classId"))))
                    continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", State.num(st, "id", 0));
                o.addProperty("userName", name);
                o.addProperty("headImg", State.str(st, "headImg"));
                o.addProperty("mobile", State.str(st, "mobile"));
                o.addProperty("classId", State.num(c, "id", 0));
                o.addProperty("className", State.str(c, "className"));
                o.addProperty("szm", initial(name));
                found.add(o);
            }
            found.sort((a, b) -> {
                int byLetter = sortKey(State.str(a, "szm")).compareTo(sortKey(State.str(b, "szm")));
                return byLetter != 0 ? byLetter : CHINA.compare(State.str(a, "userName"), State.str(b, "userName"));
            });
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return list;
        });
    }

    /** "#" after the letters. */
    private static String sortKey(String letter) {
        return "#".equals(letter) ? "~" : letter;
    }

    /** The capital initial of the name: its first Latin letter, or the pinyin initial of its first Chinese character. */
    static String initial(String name) {
        String first = name == null || name.isEmpty() ? "#" : name.substring(0, 1);
        if (first.matches("[A-Za-z]"))
            return first.toUpperCase();
        if (first.charAt(0) < '\u4e00' || first.charAt(0) > '\u9fa5')
            return "#";
        for (int i = BOUNDS.length() - 1; i >= 0; i--) {
            if (CHINA.compare(first, BOUNDS.substring(i, i + 1)) >= 0)
                return LETTERS.substring(i, i + 1);
        }
        return "#";
    }
}
