package com.cydeto.teacher.nimex;

import com.alibaba.fastjson.JSONObject;

/**
 * The wire form of the app's custom attachments: {"type": type code, "data": payload}.
 */
public class CustomAttachParser {

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }
}
