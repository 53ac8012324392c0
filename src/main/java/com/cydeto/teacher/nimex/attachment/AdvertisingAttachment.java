/*
 * Carries an advertising push. parseData copies six keys from the payload into fields, and
 * packData writes the same keys back; the base class then passes that payload with the type to
 * CustomAttachParser.packData. link is the only field with a setter, so it can be replaced before
 * the attachment is packed again.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 广告推送
 */

public class AdvertisingAttachment extends CustomAttachment {

    private int educType;
    private int bisId;
    private String imgUrl;
    private String msgTitle;
    private String msgAbstract;
    private String link;

    public AdvertisingAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // educType and bisId are read with getInteger and unboxed into int fields, so both keys
        // must be present in the payload; a missing key gives null and throws a
        // NullPointerException.
        educType = jsonObject.getInteger("educType");
        bisId = jsonObject.getInteger("bisId");
        imgUrl = jsonObject.getString("imgUrl");
        msgTitle = jsonObject.getString("msgTitle");
        msgAbstract = jsonObject.getString("msgAbstract");
        link = jsonObject.getString("link");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("educType", educType);
        data.put("bisId", bisId);
        data.put("imgUrl", imgUrl);
        data.put("msgTitle", msgTitle);
        data.put("msgAbstract", msgAbstract);
        data.put("link", link);
        return data;
    }

    public int getEducType() {
        return educType;
    }

    public int getBisId() {
        return bisId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
