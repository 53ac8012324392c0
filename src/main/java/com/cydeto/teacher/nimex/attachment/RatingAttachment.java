/*
 * Carries a lesson rating message. parseData reads four strings that describe the lesson and its
 * time slot, plus two integer ids, and packData writes them back under matching keys. The values
 * have getters only, so an instance holds exactly what was last parsed.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe: 点评
 */

public class RatingAttachment extends CustomAttachment {

    // 课程信息
    private String courseInfo;
    // 课表日期
    private String classTableDate;
    // 开始时间
    private String beginTime;
    // 结束时间
    private String endTime;
    // 课表id
    private int classTableId;
    // 上课课程的id
    private int classId;

    public RatingAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The date and the two times are kept as the raw strings from the payload, with no parsing
        // or format check here.
        courseInfo = data.getString("courseInfo");
        classTableDate = data.getString("classTableDate");
        beginTime = data.getString("beginTime");
        endTime = data.getString("endTime");
        // classTableId and classId are unboxed from getInteger, so both keys must be present, or a
        // NullPointerException follows.
        classTableId = data.getInteger("classTableId");
        classId = data.getInteger("classId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("courseInfo", courseInfo);
        data.put("classTableDate", classTableDate);
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        data.put("classTableId", classTableId);
        data.put("classId", classId);
        return data;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public String getClassTableDate() {
        return classTableDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getClassTableId() {
        return classTableId;
    }

    public int getClassId() {
        return classId;
    }
}
