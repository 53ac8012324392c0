/*
 * Carries a monthly-exam opening reminder whose payload holds only msgTitle. parseData reads it,
 * packData writes it back under the same key, and the setter lets it be changed before packing.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 *  月考开放提醒
 *
 */

public class MonthExamAttachment extends CustomAttachment {

    private String msgTitle;

    public MonthExamAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        msgTitle = data.getString("msgTitle");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgTitle", msgTitle);
        return data;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
}
