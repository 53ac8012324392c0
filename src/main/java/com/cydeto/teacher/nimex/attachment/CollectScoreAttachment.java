/*
 * Carries a collected-score push. parseData reads four string keys (msgTitle, imageUrl, msgLink,
 * msgAbstract), and packData writes them back under the same names, so parsing and then packing
 * keeps the payload intact. All four values are strings, so a missing key leaves its field null
 * instead of failing. The class has getters only.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe: 集计推送成绩
 */

public class CollectScoreAttachment extends CustomAttachment {
    // 推送标题
    private String msgTitle;
    // 图片链接
    private String imageUrl;
    // 跳转链接
    private String msgLink;
    // 附加描述
    private String msgAbstract;

    public CollectScoreAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        msgTitle = data.getString("msgTitle");
        imageUrl = data.getString("imageUrl");
        msgLink = data.getString("msgLink");
        msgAbstract = data.getString("msgAbstract");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgTitle", msgTitle);
        data.put("imageUrl", imageUrl);
        data.put("msgLink", msgLink);
        data.put("msgAbstract", msgAbstract);
        return data;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMsgLink() {
        return msgLink;
    }

    public String getMsgAbstract() {
        return msgAbstract;
    }
}
