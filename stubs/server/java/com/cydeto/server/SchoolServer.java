// Stand-in for the school's server (stubs/): a plain HTTP server answering the app's API from in-memory state.
package com.cydeto.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchoolServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State(new File(System.getProperty("server.seed", "stubs/server/seed")), baseUrl());
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "school-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);

        route("GET", "files/{name}", r -> {
            return new RawFile(r.path("name"), state.file(r.path("name")));
        });
        // the school's web pages (Constants.WEB_BASEURL_RELEASE) are seed files too
        route("GET", "web/{name}", r -> {
            return new RawFile(r.path("name"), state.file(r.path("name")));
        });
        AccountApi.register(this);
        // one line per area module

        // main screen and home
        HomeApi.register(this);

        // timetable and courses
        TimetableApi.register(this);

        // classes and students
        ClassApi.register(this);

        // attendance and carry-over
        AttendanceApi.register(this);

        // homework
        HomeworkApi.register(this);

        // exams and senior-high students
        ExamApi.register(this);
        SeniorHighApi.register(this);

        // books
        BookApi.register(this);

        // messages and contacts
        ContactApi.register(this);

        // account and settings
        ProfileApi.register(this);
    }

    public static SchoolServer start(int port) {
        try {
            SchoolServer server = new SchoolServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("school server cannot start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        SchoolServer server = start(Integer.getInteger("server.port", 8080));
        System.out.println("School server stand-in running at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers a handler; pattern is a path relative to the base URL, {name} segments are path params. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), segments(pattern), handler));
    }

    /** Keeps bytes under a unique name and returns the URL that serves them. */
    public String storeFile(String name, byte[] bytes) {
        String stored = state.storeFile(name, bytes);
        try {
            return baseUrl() + "files/" + URLEncoder.encode(stored, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String[] segs = segments(ex.getRequestURI().getRawPath());
        Route best = null;
        Map<String, String> params = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> p = route.match(segs);
            if (p == null) continue;
            pathKnown = true;
            if (route.method.equals(method) && (best == null || route.literals > best.literals)) {
                best = route;
                params = p;
            }
        }
        int status = 200;
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (best == null) {
            status = pathKnown ? 405 : 404;
            code = status;
            out = reply(status, pathKnown ? "Method Not Allowed" : "Not Found", null);
        } else {
            try {
                Request request = new Request(ex, params, state);
                synchronized (state) {
                    Object data = best.handler.handle(request);
                    if (data instanceof RawFile && ((RawFile) data).bytes == null) {
                        status = 404;
                        out = reply(404, "文件不存在", null);
                    } else if (data instanceof RawFile) {
                        out = ((RawFile) data).bytes;
                        String guessed = URLConnection.guessContentTypeFromName(((RawFile) data).name);
                        type = guessed == null ? "application/octet-stream" : guessed;
                    } else {
                        out = reply(200, "success", data);
                    }
                }
                code = status;
            } catch (ApiError e) {
                code = e.code;
                out = reply(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                code = 500;
                out = reply(500, "服务器内部错误: " + e, null);
            }
        }
        System.out.println("[server] " + method + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream body = ex.getResponseBody();
        body.write(out);
        body.close();
    }

    private static byte[] reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static String[] segments(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    static final class RawFile {
        final String name;
        final byte[] bytes;

        RawFile(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;
        final int literals;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
            int n = 0;
            for (String s : pattern) if (!s.startsWith("{")) n++;
            literals = n;
        }

        Map<String, String> match(String[] segs) {
            if (segs.length != pattern.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String decoded = Request.decode(segs[i].replace("+", "%2B"));
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), decoded);
                } else if (!pattern[i].equals(decoded)) {
                    return null;
                }
            }
            return params;
        }
    }
}
