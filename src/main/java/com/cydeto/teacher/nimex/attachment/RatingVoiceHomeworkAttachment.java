/*
 * Carries a reminder that a voice homework submission has been rated. parseData reads the keys
 * workVoiceSubmitId, title and shareDesc, and packData writes them back. All three fields have
 * setters, so a sender can fill the attachment before it is packed.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describle: 语音作业批改好了的提醒
 */

public class RatingVoiceHomeworkAttachment extends CustomAttachment {

    /**
     * This field identifies the submission, whereas the send and expiry reminders carry
     * workVoiceClassId under a different key.
     */
    private int workVoiceSubmitId;
    private String title;
    private String shareDesc;

    public RatingVoiceHomeworkAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        workVoiceSubmitId = data.getInteger("workVoiceSubmitId");
        title = data.getString("title");
        shareDesc = data.getString("shareDesc");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("workVoiceSubmitId", workVoiceSubmitId);
        data.put("title", title);
        data.put("shareDesc", shareDesc);
        return data;
    }

    public int getWorkVoiceSubmitId() {
        return workVoiceSubmitId;
    }

    public void setWorkVoiceSubmitId(int workVoiceSubmitId) {
        this.workVoiceSubmitId = workVoiceSubmitId;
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
