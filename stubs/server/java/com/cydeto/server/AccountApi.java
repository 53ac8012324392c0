// Stand-in for the school's server (stubs/): accounts - login, activation, password reset, SMS, profile, IM token, splash advert.
package com.cydeto.server;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Seed: teachers.json (array; each teacher has mobile, password = md5(md5(plain) hex) hex lowercase,
 * activated, imAccid/imToken and the UserInfoBean fields) and advertising.json (the splash advert).
 * Advert clicks are counted in the object "advertClicks" (advertisId -> count).
 */
public final class AccountApi {
    static final String API_ROOT = "cydeto-school-plus/";
    /** The teacher fields the app sees as UserInfoBean. */
    public static final String[] USER_INFO = {"id", "account", "mobile", "takeClassNum", "bindWxFlag", "university",
            "universityId", "nickName", "headImg", "takeStudentNum", "cydetoNickName", "proclaim"};
    private static final String[] WRITABLE = {"nickName", "headImg", "proclaim", "cydetoNickName", "university",
            "universityId", "bindWxFlag"};

    private AccountApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("POST", API_ROOT + "login/teacher", r -> {
            String appToken = r.query("appToken");
            if (appToken != null && !appToken.trim().isEmpty()) {
                if (s.teacherByToken(appToken) == null) throw new ApiError(401, "登录已失效，请重新登录");
                return appToken.trim();
            }
            JsonObject t = s.find("teachers", "mobile", r.need("loginKey"));
            String password = r.need("password");
            if (t != null && !State.bool(t, "activated")) throw new ApiError(1002, "账号未激活，请先激活");
            if (t == null || !password.equalsIgnoreCase(State.str(t, "password"))) throw new ApiError(1001, "账号或密码错误");
            return s.issueToken(State.num(t, "id", 0));
        });

        server.route("POST", API_ROOT + "login/appActive", r -> {
            JsonObject t = account(s, r.need("phone"));
            if (State.bool(t, "activated")) throw new ApiError(1003, "账号已激活，请直接登录");
            setPassword(s, t, r);
            t.addProperty("activated", true);
            return null;
        });

        server.route("POST", API_ROOT + "login/passwd/appReset", r -> {
            JsonObject t = account(s, r.need("phone"));
            if (!State.bool(t, "activated")) throw new ApiError(1002, "账号未激活，请先激活");
            setPassword(s, t, r);
            s.revokeTokens(State.num(t, "id", 0));
            return null;
        });

        server.route("GET", API_ROOT + "sms/send/{type}/{phone}", r -> {
            String phone = r.path("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
            int type = r.intPath("type");
            JsonObject owner = s.find("teachers", "mobile", phone);
            if (type == 1) {
                JsonObject me = r.teacher();
                if (owner != null) throw new ApiError(1004, owner == me ? "新手机号不能与原手机号相同" : "该手机号已被使用");
            } else {
                if (owner == null) throw new ApiError(1005, "该手机号未注册");
                if (type == 2 && State.bool(owner, "activated")) throw new ApiError(1003, "账号已激活，请直接登录");
                if (type == 5 && !State.bool(owner, "activated")) throw new ApiError(1002, "账号未激活，请先激活");
            }
            s.sendSms(phone);
            return "验证码已发送";
        });

        server.route("GET", API_ROOT + "userInfo", r -> userInfo(r.teacher()));

        server.route("PUT", API_ROOT + "userInfo", r -> {
            JsonObject t = r.teacher();
            JsonObject body = r.jsonObject();
            for (String k : WRITABLE) {
                if (body.has(k) && !body.get(k).isJsonNull()) t.add(k, body.get(k).deepCopy());
            }
            return null;
        });

        server.route("GET", API_ROOT + "wangyiCloud/im/refreshToken", r -> {
            JsonObject t = r.teacher();
            t.addProperty("imToken", UUID.randomUUID().toString().replace("-", ""));
            JsonObject nim = new JsonObject();
            nim.addProperty("accid", State.str(t, "imAccid"));
            nim.addProperty("token", State.str(t, "imToken"));
            return nim;
        });

        server.route("GET", API_ROOT + "appAdvertis/{appType}", r -> {
            r.teacher();
            JsonObject ad = State.pick(s.object("advertising"), "advertisId", "title", "priUrl", "forwardUrl", "second", "switchOff");
            if (State.num(s.object("advertising"), "appType", 2) != r.intPath("appType")) ad.addProperty("switchOff", false);
            return ad;
        });

        server.route("POST", API_ROOT + "clickAdvertis", r -> {
            JsonObject click = r.jsonObject();
            int id = State.num(click, "advertisId", 0);
            if (id <= 0) throw new ApiError(400, "缺少参数: advertisId");
            JsonObject clicks = s.object("advertClicks");
            clicks.addProperty(String.valueOf(id), State.num(clicks, String.valueOf(id), 0) + 1);
            return null;
        });
    }

    /** The teacher as the app's UserInfoBean shows it (a copy, without password or IM token). */
    public static JsonObject userInfo(JsonObject teacher) {
        return State.pick(teacher, USER_INFO);
    }

    private static JsonObject account(State s, String phone) throws ApiError {
        JsonObject t = s.find("teachers", "mobile", phone);
        if (t == null) throw new ApiError(1005, "该手机号未注册");
        return t;
    }

    private static void setPassword(State s, JsonObject t, Request r) throws ApiError {
        String code = r.need("verifyCode");
        String password = r.need("passWord");
        if (!password.matches("[0-9a-fA-F]{32}")) throw new ApiError(400, "密码格式错误");
        if (!s.checkSms(State.str(t, "mobile"), code)) throw new ApiError(1006, "验证码错误或已失效");
        t.addProperty("password", password.toLowerCase());
    }
}
