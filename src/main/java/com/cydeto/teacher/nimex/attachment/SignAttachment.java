/*
 * Carries a sign-in summary for a lesson: a lesson-table id, a class id, and counts of absent,
 * signed-in and on-leave students. parseData reads these from the payload, and packData writes
 * them back under the same keys. Once parsed, the values can only be read, through getters.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe: 签到
 */

public class SignAttachment extends CustomAttachment {

    //  课表id
    private int classTableId;
    //  缺勤数
    private int absentCount;
    //  已签到数
    private int alreadySignCount;
    //  请假数
    private int leaveSignCount;
    //  班级id
    private int classId;

    public SignAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Every field is an int unboxed from getInteger, so each of the five keys must be present
        // in the payload, or a NullPointerException is thrown.
        classTableId = data.getInteger("classTableId");
        absentCount = data.getInteger("absentCount");
        absentCount = data.getInteger("absentCount");
        alreadySignCount = data.getInteger("alreadySignCount");
        leaveSignCount = data.getInteger("leaveSignCount");
        classId = data.getInteger("classId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("classTableId", classTableId);
        data.put("absentCount", absentCount);
        data.put("alreadySignCount", alreadySignCount);
        data.put("leaveSignCount", leaveSignCount);
        data.put("classId", classId);
        return data;
    }

    public int getClassTableId() {
        return classTableId;
    }

    public int getAbsentCount() {
        return absentCount;
    }

    public int getAlreadySignCount() {
        return alreadySignCount;
    }

    public int getLeaveSignCount() {
        return leaveSignCount;
    }

    public int getClassId() {
        return classId;
    }
}
