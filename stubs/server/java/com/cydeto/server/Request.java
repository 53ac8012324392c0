// Stand-in for the school's server (stubs/): one request as a handler sees it (params, headers, body, parts).
package com.cydeto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
    /** One part of a multipart/form-data body; filename is null for plain fields. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String uri;
    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final byte[] body;
    private final State state;
    private JsonElement json;

    Request(HttpExchange exchange, Map<String, String> pathParams, State state) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.uri = exchange.getRequestURI().toString();
        this.pathParams = pathParams;
        this.state = state;
        this.body = readAll(exchange.getRequestBody());
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(body());
        } else if (type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(m.group(1));
        }
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public int intPath(String name) throws ApiError {
        return toInt(name, path(name));
    }

    /** A query parameter, form field or multipart text field; null when absent. */
    public String query(String name) {
        List<String> values = params.get(name);
        return values == null ? null : values.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    public int intQuery(String name) throws ApiError {
        return toInt(name, query(name));
    }

    public int intQuery(String name, int fallback) throws ApiError {
        String v = query(name);
        return v == null || v.isEmpty() ? fallback : toInt(name, v);
    }

    /** The page of the list that page (from 1) and pageSize ask for. */
    public List<JsonObject> page(List<JsonObject> all) throws ApiError {
        int page = intQuery("page", 1);
        int size = intQuery("pageSize", 10);
        if (page < 1 || size < 1) throw new ApiError(400, "分页参数错误");
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** A required, non-empty parameter. */
    public String need(String name) throws ApiError {
        String v = query(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数: " + name);
        return v.trim();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public byte[] bodyBytes() {
        return body;
    }

    /** The JSON body (JsonNull when empty). */
    public JsonElement json() throws ApiError {
        if (json == null) {
            try {
                String text = body().trim();
                json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw new ApiError(400, "请求数据格式错误");
            }
        }
        return json;
    }

    public JsonObject jsonObject() throws ApiError {
        if (!json().isJsonObject()) throw new ApiError(400, "请求数据格式错误");
        return json().getAsJsonObject();
    }

    public Part part(String name) {
        for (Part p : parts) if (p.name.equals(name)) return p;
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    /** The teacher logged in with the Login-Token header (the live state object). */
    public JsonObject teacher() throws ApiError {
        JsonObject t = state.teacherByToken(header("Login-Token"));
        if (t == null) throw new ApiError(401, "登录已失效，请重新登录");
        return t;
    }

    public State state() {
        return state;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static int toInt(String name, String v) throws ApiError {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "参数错误: " + name);
        }
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) params.put(name, values = new ArrayList<>());
        values.add(value);
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = find(head, "(?:^|;)\\s*name=\"([^\"]*)\"");
            if (name != null) {
                Part part = new Part(name, find(head, "filename=\"([^\"]*)\""), find(head, "(?im)^content-type:\\s*(.+)$"),
                        Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
                parts.add(part);
                if (part.filename == null) add(name, part.text());
            }
            pos = next;
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.MULTILINE).matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
