// Stand-in for the school's server (stubs/): the account area - bound phone and app versions.
package com.cydeto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seed: versions.json (the app's released versions, each with the file it downloads as files/NAME).
 */
public final class ProfileApi {
    private static final String PREFIX = AccountApi.API_ROOT;

    private ProfileApi() {
    }

    public static void register(SchoolServer server) {
        final State s = server.state();

        server.route("PUT", PREFIX + "user/{uid}/mobile", r -> {
            JsonObject t = r.teacher();
            if (r.intPath("uid") != State.num(t, "id", 0)) throw new ApiError(403, "无权修改该账号");
            String mobile = r.need("mobile");
            if (s.find("teachers", "mobile", mobile) != null) throw new ApiError(1004, "该手机号已被使用");
            if (!s.checkSms(mobile, r.need("verifyCode"))) throw new ApiError(1006, "验证码错误或已失效");
            t.addProperty("mobile", mobile);
            t.addProperty("account", mobile);
            s.revokeTokens(State.num(t, "id", 0));
            return null;
        });

        server.route("GET", PREFIX + "version/common/plus", r -> {
            JsonObject newest = null;
            for (JsonElement e : s.array("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (r.need("appType").equals(State.str(v, "appType")) && State.num(v, "roleType", 0) == r.intQuery("roleType")
                        && (newest == null || State.num(v, "versionNum", 0) > State.num(newest, "versionNum", 0)))
                    newest = v;
            }
            if (newest == null) throw new ApiError(404, "暂无版本信息");
            JsonObject update = State.pick(newest, "versionNum", "versionName", "versionDes", "isForceUpdate");
            update.addProperty("updateUrl", server.baseUrl() + "files/" + State.str(newest, "file"));
            return update;
        });
    }
}
