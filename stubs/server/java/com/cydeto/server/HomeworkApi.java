// Stand-in for the school's server (stubs/): voice homework - list and search, publishing, drafts, submissions, comments, file upload.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed: homework.json (one record per homework and class; id = workVoiceClassId), homeworkSubmits.json
 * (students' answers; id = workVoiceSubmitId) and drafts.json (id = workDraftsBoxId). A homework's
 * readOverState is 2 (done) once every student of its class has a commented answer, else 1.
 * Uploaded files are kept by the server and served back as files/NAME.
 */
public final class HomeworkApi {
    static final String PREFIX = AccountApi.API_ROOT;
    /** The app's language names (StringUtils.getLanguageC2E), in the order of the classes' language numbers 1-6. */
    static final List<String> LANGUAGES = Arrays.asList("Japanese", "Korean", "Franch", "German", "Spanish", "Chinese");
    private static final String[] DRAFT_FIELDS = {"title", "type", "data", "createTime", "lastUpdateTime", "teacherId", "language"};
    private static final String[] HOMEWORK_FIELDS = {"workVoiceId", "pushTime", "title", "workContent", "voiceUrl", "videoSize"};
    private static final String[] ANSWER_FIELDS = {"studentId", "submitTime", "answerContent", "answerVoiceUrl",
            "answerVoiceSize", "answerImgList"};
    private static final String[] COMMENT_FIELDS = {"teacherCommentVoiceSize", "teacherComment", "teacherCommentTime",
            "teacherCommentVoiceUrl", "teacherCommentImgList"};

    private HomeworkApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("GET", PREFIX + "voiceWork/searchCondition", r -> {
            JsonObject me = r.teacher();
            JsonObject condition = new JsonObject();
            JsonArray classes = new JsonArray();
            for (JsonObject c : openedClasses(s, me)) classes.add(classItem(c));
            condition.add("classList", classes);
            JsonArray states = new JsonArray();
            states.add(state(1, "批阅中"));
            states.add(state(2, "已完成"));
            condition.add("readOverStateList", states);
            return condition;
        });

        server.route("GET", PREFIX + "voiceWork/search", r -> {
            JsonObject me = r.teacher();
            List<Integer> readOverStates = ints(r, "readOverStates");
            List<Integer> classIds = ints(r, "classIds");
            String key = r.query("key") == null ? "" : r.query("key").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : s.where("homework", "teacherId", State.str(me, "id"))) {
                JsonObject item = homeworkItem(s, h);
                if (!readOverStates.isEmpty() && !readOverStates.contains(State.num(item, "readOverState", 0))) continue;
                if (!classIds.isEmpty() && !classIds.contains(State.num(h, "classId", 0))) continue;
                if (!key.isEmpty() && !State.str(h, "title").contains(key) && !State.str(item, "className").contains(key)) continue;
                found.add(item);
            }
            found.sort(Comparator.comparing((JsonObject h) -> State.str(h, "pushTime")).reversed());
            return grouped(r.page(found), "pushTime");
        });

        server.route("GET", PREFIX + "voiceWork/classList/{language}", r -> {
            JsonObject me = r.teacher();
            int language = LANGUAGES.indexOf(r.path("language")) + 1;
            if (language == 0) throw new ApiError(400, "语种错误");
            JsonArray classes = new JsonArray();
            for (JsonObject c : openedClasses(s, me))
                if (State.num(c, "language", 0) == language) classes.add(classItem(c));
            return classes;
        });

        server.route("POST", PREFIX + "voiceWork/new", r -> {
            JsonObject me = r.teacher();
            JsonObject work = r.jsonObject();
            String title = need(work, "title", "请输入标题");
            String language = need(work, "language", "请选择语种");
            if (!LANGUAGES.contains(language)) throw new ApiError(400, "语种错误");
            String endTime = need(work, "endTime", "请选择截止时间");
            try {
                if (!LocalDateTime.parse(endTime, State.TIME).isAfter(LocalDateTime.now()))
                    throw new ApiError(400, "截止时间必须晚于当前时间");
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "截止时间格式错误");
            }
            need(work, "workContent", "请输入作业内容");
            need(work, "voiceUrl", "请添加语音");
            JsonArray classIds = work.has("classIdList") && work.get("classIdList").isJsonArray()
                    ? work.getAsJsonArray("classIdList") : new JsonArray();
            if (classIds.size() == 0) throw new ApiError(400, "请选择班级");
            List<JsonObject> classes = new ArrayList<>();
            for (JsonElement id : classIds) {
                JsonObject c = s.byId("classes", id.getAsInt());
                if (c == null || State.num(c, "teacherId", 0) != State.num(me, "id", 0) || State.num(c, "status", 0) != 1)
                    throw new ApiError(404, "班级不存在");
                if (State.num(c, "language", 0) != LANGUAGES.indexOf(language) + 1)
                    throw new ApiError(400, "班级语种与作业语种不一致");
                classes.add(c);
            }
            int workVoiceId = 1;
            for (JsonElement e : s.array("homework"))
                workVoiceId = Math.max(workVoiceId, State.num(e.getAsJsonObject(), "workVoiceId", 0) + 1);
            String now = State.now();
            for (JsonObject c : classes) {
                JsonObject h = new JsonObject();
                h.addProperty("workVoiceId", workVoiceId);
                h.add("teacherId", me.get("id"));
                h.add("classId", c.get("id"));
                h.addProperty("type", State.num(work, "type", 1));
                h.addProperty("language", language);
                h.addProperty("title", title);
                h.add("workContent", work.get("workContent"));
                h.add("voiceUrl", work.get("voiceUrl"));
                h.addProperty("videoSize", State.num(work, "videoSize", 0));
                h.add("imgList", work.has("imgList") && work.get("imgList").isJsonArray() ? work.get("imgList") : new JsonArray());
                h.addProperty("pushTime", now);
                h.addProperty("endTime", endTime);
                s.add("homework", h);
            }
            return null;
        });

        server.route("GET", PREFIX + "voiceWork/workVoiceDetail/{id}", r -> {
            JsonObject h = myHomework(s, r.teacher(), r.intPath("id"));
            JsonObject detail = State.pick(h, "teacherId", "pushTime", "title", "workContent", "videoSize", "voiceUrl", "imgList");
            detail.add("workVoiceClassId", h.get("id"));
            JsonArray submits = new JsonArray();
            for (JsonObject student : s.where("students", "classId", State.str(h, "classId"))) {
                JsonObject answer = answerOf(s, h, student);
                JsonObject item = new JsonObject();
                item.addProperty("workVoiceSubmitId", answer == null ? 0 : State.num(answer, "id", 0));
                item.add("userId", student.get("id"));
                item.add("studentId", student.get("id"));
                item.add("userName", student.get("name"));
                item.addProperty("submitState", answer == null ? 1 : State.num(answer, "submitState", 2));
                item.addProperty("readOverState", answer == null ? 1 : State.num(answer, "readOverState", 1));
                submits.add(item);
            }
            detail.add("submitList", submits);
            return detail;
        });

        server.route("GET", PREFIX + "voiceWork/workVoiceSubmitDetail/{id}", r -> {
            JsonObject me = r.teacher();
            JsonObject answer = myAnswer(s, me, r.intPath("id"));
            JsonObject h = s.byId("homework", State.num(answer, "workVoiceClassId", 0));
            JsonObject student = s.byId("students", State.num(answer, "studentId", 0));
            JsonObject detail = new JsonObject();
            JsonObject work = State.pick(h, HOMEWORK_FIELDS);
            work.add("workVoiceClassId", h.get("id"));
            work.add("workImgList", h.get("imgList"));
            detail.add("workVoiceSubmitModel", work);
            JsonObject submit = State.pick(answer, ANSWER_FIELDS);
            submit.add("workVoiceSubmitId", answer.get("id"));
            submit.add("userId", student.get("id"));
            submit.add("userName", student.get("name"));
            submit.add("headImg", student.get("headImg"));
            detail.add("workVoiceStudentSubmitModel", submit);
            JsonObject comment = State.pick(answer, COMMENT_FIELDS);
            comment.add("workVoiceSubmitId", answer.get("id"));
            comment.add("teacherId", me.get("id"));
            comment.add("teacherName", me.get("nickName"));
            if (!comment.has("teacherCommentImgList")) comment.add("teacherCommentImgList", new JsonArray());
            detail.add("workVoiceTeacherSubmitModel", comment);
            return detail;
        });

        server.route("POST", PREFIX + "voiceWork/feedBackWorkVoice", r -> {
            JsonObject me = r.teacher();
            JsonObject comment = r.jsonObject();
            JsonObject answer = myAnswer(s, me, State.num(comment, "workVoiceSubmitId", 0));
            if (State.num(comment, "workVoiceClassId", 0) != State.num(answer, "workVoiceClassId", 0))
                throw new ApiError(400, "作业与提交不符");
            if (State.num(answer, "readOverState", 1) == 2) throw new ApiError(1008, "该作业已点评");
            need(comment, "teacherComment", "请输入点评内容");
            int score = State.num(comment, "score", 0);
            if (score < 1 || score > 4) throw new ApiError(400, "请选择评分");
            for (String k : new String[]{"teacherComment", "teacherCommentVoiceUrl", "teacherCommentVoiceSize"})
                if (comment.has(k)) answer.add(k, comment.get(k));
            answer.add("teacherCommentImgList", comment.has("teacherCommentImgList") && comment.get("teacherCommentImgList").isJsonArray()
                    ? comment.get("teacherCommentImgList") : new JsonArray());
            answer.addProperty("score", score);
            answer.addProperty("visible", State.bool(comment, "visible"));
            answer.addProperty("teacherCommentTime", State.now());
            answer.addProperty("readOverState", 2);
            return null;
        });

        server.route("GET", PREFIX + "workDraftsBox/search", r -> {
            JsonObject me = r.teacher();
            String key = r.query("key") == null ? "" : r.query("key").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : s.where("drafts", "teacherId", State.str(me, "id")))
                if (key.isEmpty() || State.str(d, "title").contains(key)) found.add(draftItem(d, me));
            found.sort(Comparator.comparing((JsonObject d) -> State.str(d, "lastUpdateTime")).reversed());
            return grouped(r.page(found), "lastUpdateTime");
        });

        server.route("GET", PREFIX + "workDraftsBox/{id}", r -> {
            JsonObject me = r.teacher();
            return draftItem(myDraft(s, me, r.intPath("id")), me);
        });

        server.route("POST", PREFIX + "workDraftsBox/save", r -> {
            JsonObject me = r.teacher();
            JsonObject body = r.jsonObject();
            String title = need(body, "title", "请输入标题");
            String language = need(body, "language", "请选择语种");
            if (!LANGUAGES.contains(language)) throw new ApiError(400, "语种错误");
            String id = State.str(body, "id");
            JsonObject draft;
            if (id == null || id.trim().isEmpty()) {
                draft = new JsonObject();
                draft.add("teacherId", me.get("id"));
                draft.addProperty("createTime", State.now());
                s.add("drafts", draft);
            } else {
                try {
                    draft = myDraft(s, me, Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "参数错误: id");
                }
            }
            draft.addProperty("title", title);
            draft.addProperty("language", language);
            draft.addProperty("type", State.num(body, "type", 1));
            draft.addProperty("data", State.str(body, "data"));
            draft.addProperty("lastUpdateTime", State.now());
            return State.num(draft, "id", 0);
        });

        server.route("DELETE", PREFIX + "workDraftsBox/{id}", r -> {
            s.array("drafts").remove(myDraft(s, r.teacher(), r.intPath("id")));
            return null;
        });

        server.route("POST", PREFIX + "oss/uploadBatch", r -> {
            r.need("path");
            JsonArray urls = new JsonArray();
            for (Request.Part part : r.parts())
                if (part.filename != null) urls.add(server.storeFile(part.filename, part.bytes));
            if (urls.size() == 0) throw new ApiError(400, "请选择要上传的文件");
            JsonObject result = new JsonObject();
            result.add("url", urls);
            return result;
        });
    }

    private static String need(JsonObject o, String key, String message) throws ApiError {
        String v = State.str(o, key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, message);
        return v.trim();
    }

    private static List<Integer> ints(Request r, String name) throws ApiError {
        List<Integer> values = new ArrayList<>();
        String v = r.query(name);
        if (v == null || v.trim().isEmpty()) return values;
        try {
            for (String part : v.split(",")) values.add(Integer.parseInt(part.trim()));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误: " + name);
        }
        return values;
    }

    /** {"data": [{"date": day, "list": [...]}]}, the items grouped by the day of their time field, in order. */
    private static JsonObject grouped(List<JsonObject> items, String timeField) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject item : items)
            days.computeIfAbsent(State.str(item, timeField).substring(0, 10), d -> new JsonArray()).add(item);
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("date", day.getKey());
            group.add("list", day.getValue());
            groups.add(group);
        }
        return State.wrap(groups);
    }

    private static List<JsonObject> openedClasses(State s, JsonObject me) {
        List<JsonObject> classes = new ArrayList<>();
        for (JsonObject c : s.where("classes", "teacherId", State.str(me, "id")))
            if (State.num(c, "status", 0) == 1) classes.add(c);
        return classes;
    }

    private static JsonObject classItem(JsonObject c) {
        JsonObject item = new JsonObject();
        item.add("classId", c.get("id"));
        item.add("className", c.get("className"));
        return item;
    }

    private static JsonObject state(int code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("readOverState", code);
        o.addProperty("readOverStateDesc", desc);
        return o;
    }

    /** A homework as the list shows it, with its class and how far its answers are commented. */
    private static JsonObject homeworkItem(State s, JsonObject h) {
        JsonObject item = State.pick(h, "workVoiceId", "pushTime", "classId", "title", "endTime", "type", "language");
        item.add("workVoiceClassId", h.get("id"));
        JsonObject c = s.byId("classes", State.num(h, "classId", 0));
        item.addProperty("className", c == null ? "" : State.str(c, "className"));
        List<JsonObject> students = s.where("students", "classId", State.str(h, "classId"));
        int commented = 0;
        for (JsonObject student : students) {
            JsonObject answer = answerOf(s, h, student);
            if (answer != null && State.num(answer, "readOverState", 1) == 2) commented++;
        }
        item.addProperty("studentTotal", students.size());
        item.addProperty("readOverTotal", commented);
        item.addProperty("readOverState", !students.isEmpty() && commented == students.size() ? 2 : 1);
        return item;
    }

    private static JsonObject answerOf(State s, JsonObject h, JsonObject student) {
        for (JsonObject a : s.where("homeworkSubmits", "workVoiceClassId", State.str(h, "id")))
            if (State.num(a, "studentId", 0) == State.num(student, "id", 0)) return a;
        return null;
    }

    private static JsonObject myHomework(State s, JsonObject me, int id) throws ApiError {
        JsonObject h = s.byId("homework", id);
        if (h == null || State.num(h, "teacherId", 0) != State.num(me, "id", 0)) throw new ApiError(404, "作业不存在");
        return h;
    }

    private static JsonObject myAnswer(State s, JsonObject me, int id) throws ApiError {
        JsonObject a = s.byId("homeworkSubmits", id);
        JsonObject h = a == null ? null : s.byId("homework", State.num(a, "workVoiceClassId", 0));
        if (h == null || State.num(h, "teacherId", 0) != State.num(me, "id", 0)) throw new ApiError(404, "作业提交不存在");
        return a;
    }

    private static JsonObject myDraft(State s, JsonObject me, int id) throws ApiError {
        JsonObject d = s.byId("drafts", id);
        if (d == null || State.num(d, "teacherId", 0) != State.num(me, "id", 0)) throw new ApiError(404, "草稿不存在");
        return d;
    }

    private static JsonObject draftItem(JsonObject d, JsonObject me) {
        JsonObject item = State.pick(d, DRAFT_FIELDS);
        item.add("workDraftsBoxId", d.get("id"));
        item.add("teacherName", me.get("nickName"));
        return item;
    }
}
