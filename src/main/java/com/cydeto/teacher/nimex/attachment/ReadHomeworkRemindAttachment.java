/*
 * Carries a teacher-side reminder about courseware or homework that needs marking. parseData reads
 * workVoiceClassId, msgTitle and msgAbstract, and packData writes them back under the same keys.
 * Every field has a getter and a setter, so the attachment can be built from a type and filled in
 * before packing.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe:
 * 老师端-课件/作业批改提醒,通知
 */
public class ReadHomeworkRemindAttachment extends CustomAttachment {
    private int workVoiceClassId;
    private String msgTitle;
    private String msgAbstract;

    public ReadHomeworkRemindAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The id is unboxed from getInteger, so workVoiceClassId must be present in the payload.
        workVoiceClassId = data.getInteger("workVoiceClassId");
        msgTitle = data.getString("msgTitle");
        msgAbstract = data.getString("msgAbstract");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("workVoiceClassId", workVoiceClassId);
        data.put("msgTitle", msgTitle);
        data.put("msgAbstract", msgAbstract);
        return data;
    }

    public int getWorkVoiceClassId() {
        return workVoiceClassId;
    }

    public void setWorkVoiceClassId(int workVoiceClassId) {
        this.workVoiceClassId = workVoiceClassId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public void setMsgAbstract(String msgAbstract) {
        this.msgAbstract = msgAbstract;
    }
}
