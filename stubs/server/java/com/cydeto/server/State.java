// Stand-in for the school's server (stubs/): its data in memory, seeded from stubs/server/seed/*.json.
package com.cydeto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every seed file NAME.json (it may start with // comments) lands under the key NAME of {@link #data()};
 * "${base}" in a seed file becomes the server's base URL, and files in seed/files/ are served as files/NAME.
 * One lock guards it all: the server runs each handler while holding this object's monitor; tests should
 * wrap direct edits of the JSON tree in synchronized (state) { ... }.
 */
public class State {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject root = new JsonObject();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsSent = new HashMap<>();

    private final File seedDir;
    private final String baseUrl;

    public State(File seedDir, String baseUrl) {
        this.seedDir = seedDir;
        this.baseUrl = baseUrl;
        reset();
    }

    /** Back to the seed: the data, files, tokens and SMS codes of a fresh start. */
    public synchronized void reset() {
        for (String key : new java.util.ArrayList<>(root.keySet())) root.remove(key);
        files.clear();
        tokens.clear();
        smsCodes.clear();
        smsSent.clear();
        File[] seeds = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) throw new IllegalStateException("no seed folder: " + seedDir.getAbsolutePath());
        Arrays.sort(seeds);
        try {
            for (File f : seeds) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                root.add(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseString(days(text.replace("${base}", baseUrl))));
            }
            File[] seedFiles = new File(seedDir, "files").listFiles();
            if (seedFiles != null) for (File f : seedFiles) files.put(f.getName(), Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seedDir, e);
        }
    }

    /** "${day:N}" in a seed file becomes the date N days from today (yyyy-MM-dd), so the seed stays current. */
    static String days(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{day:(-?\\d+)}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find())
            m.appendReplacement(out, java.time.LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(out);
        return out.toString();
    }

    /** The whole tree: one key per seed file (or added later). */
    public synchronized JsonObject data() {
        return root;
    }

    /** The array under key, created empty when missing. */
    public synchronized JsonArray array(String key) {
        if (!root.has(key) || !root.get(key).isJsonArray()) root.add(key, new JsonArray());
        return root.getAsJsonArray(key);
    }

    /** The object under key, created empty when missing. */
    public synchronized JsonObject object(String key) {
        if (!root.has(key) || !root.get(key).isJsonObject()) root.add(key, new JsonObject());
        return root.getAsJsonObject(key);
    }

    /** One more than the largest "id" in the array under key. */
    public synchronized int nextId(String key) {
        int max = 0;
        for (JsonElement e : array(key)) max = Math.max(max, num(e.getAsJsonObject(), "id", 0));
        return max + 1;
    }

    public synchronized JsonObject byId(String key, int id) {
        return find(key, "id", String.valueOf(id));
    }

    /** The first object of the array under key whose field reads as value. */
    public synchronized JsonObject find(String key, String field, String value) {
        List<JsonObject> found = where(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The objects of the array under key whose field reads as value. */
    public synchronized List<JsonObject> where(String key, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(key)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** Appends item to the array under key, giving it the next id when it has none. */
    public synchronized JsonObject add(String key, JsonObject item) {
        if (!item.has("id")) item.addProperty("id", nextId(key));
        array(key).add(item);
        return item;
    }

    public synchronized boolean remove(String key, int id) {
        return array(key).remove(byId(key, id));
    }

    /** The class with that id, when teacher teaches it. */
    public synchronized JsonObject teachersClass(JsonObject teacher, int classId) throws ApiError {
        JsonObject c = byId("classes", classId);
        if (c == null || num(c, "teacherId", 0) != num(teacher, "id", -1)) throw new ApiError(400, "班级不存在");
        return c;
    }

    // ---- login tokens

    public synchronized String issueToken(int teacherId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacherId);
        return token;
    }

    /** The teacher (live object of "teachers") that token belongs to, or null. */
    public synchronized JsonObject teacherByToken(String token) {
        Integer id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : byId("teachers", id);
    }

    public synchronized void revokeTokens(int teacherId) {
        tokens.values().removeIf(id -> id == teacherId);
    }

    // ---- SMS codes (printed instead of sent)

    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSent.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone (even if used), or null. */
    public synchronized String lastSms(String phone) {
        return smsSent.get(phone);
    }

    /** True when code is the valid code of phone; a matching code is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- files

    /** Keeps bytes under a name not used before (derived from name) and returns that name. */
    public synchronized String storeFile(String name, byte[] bytes) {
        String base = name == null || name.trim().isEmpty() ? "file" : name.replaceAll(".*[/\\\\]", "");
        String stored = base;
        for (int i = 2; files.containsKey(stored); i++) stored = i + "_" + base;
        files.put(stored, bytes);
        return stored;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- times

    /** How the server writes a time. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm[:ss]" in this machine's zone, as epoch milliseconds. */
    static long millis(String time) {
        LocalDateTime t = time.length() > 10 ? LocalDateTime.parse(time.replace(' ', 'T')) : LocalDate.parse(time).atStartOfDay();
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---- small JSON helpers

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key);
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key));
    }

    /** A copy of the given keys of o (those present). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String k : keys) if (o.has(k)) copy.add(k, o.get(k).deepCopy());
        return copy;
    }

    /** A list as the app reads it one level down: {"data": list}. */
    public static JsonObject wrap(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }
}
