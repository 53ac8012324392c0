/*
 * Carries a notice that voice homework has been assigned. parseData reads workVoiceClassId, title
 * and shareDesc, packData writes them under the same keys, and setters on all three fields let an
 * instance made from a type be filled before packing. Its payload keys match the expiry
 * reminder's, so the type given to the constructor is what tells the two apart.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describle: 布置语音作业
 */

public class SendVoiceHomeworkAttachment extends CustomAttachment {

    private int workVoiceClassId;
    private String title;
    private String shareDesc;

    public SendVoiceHomeworkAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // workVoiceClassId must be present, because the getInteger result is unboxed into an int.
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
