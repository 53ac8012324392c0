/*
 * Base of the custom attachments: fromJson passes a payload to the subclass's parseData, and
 * toJson combines the type with the subclass's packData result through
 * CustomAttachParser.packData.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cydeto.teacher.nimex.CustomAttachParser;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    public CustomAttachment() {
    }

    public CustomAttachment(int type) {
        this.type = type;
    }


    public void fromJson(JSONObject json) {
        // A null payload skips parseData, so every field stays at its default of 0 or null.
        if (json != null) {
            parseData(json);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }


    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
