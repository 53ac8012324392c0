/*
 * Carries a course card message. parseData reads two integer ids and three strings from the
 * payload, and packData writes them back under the same keys. The base class passes that payload
 * with the type to CustomAttachParser.packData. After parsing the class is read-only: it has
 * getters and no setters.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe:发送课程
 */
public class CourseAttachment extends CustomAttachment {

    private int educType; // educType 类型
    private int bisId; // bisId 业务id
    private String imgUrl; // imgUrl 图片
    private String msgTitle; // msgTitle 标题
    private String msgAbstract; // msgAbstract 描述

    public CourseAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // The two int fields are unboxed from getInteger, so educType and bisId must be present in
        // the payload, or a NullPointerException is thrown.
        educType = jsonObject.getInteger("educType");
        bisId = jsonObject.getInteger("bisId");
        imgUrl = jsonObject.getString("imgUrl");
        msgTitle = jsonObject.getString("msgTitle");
        msgAbstract = jsonObject.getString("msgAbstract");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("educType", educType);
        data.put("bisId", bisId);
        data.put("imgUrl", imgUrl);
        data.put("msgTitle", msgTitle);
        data.put("msgAbstract", msgAbstract);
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
}
