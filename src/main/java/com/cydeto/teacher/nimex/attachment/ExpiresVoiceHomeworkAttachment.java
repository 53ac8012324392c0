/*
 * Carries a voice-homework expiry reminder. parseData reads workVoiceClassId, title and shareDesc
 * from the payload, and packData writes the same three keys back. Every field has a setter, so an
 * instance built from only a type can be filled in before it is packed.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describle: 语音作业过期提醒
 */

public class ExpiresVoiceHomeworkAttachment extends CustomAttachment {
    private int workVoiceClassId;
    private String title;
    private String shareDesc;

    public ExpiresVoiceHomeworkAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // workVoiceClassId is unboxed from getInteger, so this key must be present in the payload.
        workVoiceClassId = data.getInteger("workVoiceClassId");
        title = data.getString("title");
        shareDesc = data.getString("shareDesc");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("workVoiceClassId", workVoiceClassId);
        data.put("title", title);
        data.put("shareDesc", shareDesc);
        return data;
    }

    public int getWorkVoiceClassId() {
        return workVoiceClassId;
    }

    public void setWorkVoiceClassId(int workVoiceClassId) {
        this.workVoiceClassId = workVoiceClassId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
