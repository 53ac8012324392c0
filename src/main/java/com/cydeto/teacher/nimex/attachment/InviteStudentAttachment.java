/*
 * Carries an invitation for a student to join a dedicated class, with the keys classId,
 * studentProductId and className. An instance can be built from a type and filled through its
 * setters. It can also be built straight from a JSON string, in which case the type is fixed to
 * INVITE_STUDENT and parseData fills the fields.
 */
package com.cydeto.teacher.nimex.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * PackageName: com.cydeto.teacher.nimex.attachment
 * <p>
 * Describe: 邀请上专属课
 */

public class InviteStudentAttachment extends CustomAttachment {
    // 课程id
    private int classId;
    // 学生产品id
    private int studentProductId;
    // 课程名字
    private String className;

    public InviteStudentAttachment(int type) {
        super(type);
    }

    public InviteStudentAttachment(String jsonString) {
        // The type is assigned before parsing because this constructor runs the no-argument base
        // constructor, which leaves the type at 0.
        type = CustomAttachmentType.INVITE_STUDENT;
        fromJson(JSON.parseObject(jsonString));
    }

    @Override
    protected void parseData(JSONObject data) {
        classId = data.getInteger("classId");
        studentProductId = data.getInteger("studentProductId");
        className = data.getString("className");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("classId", classId);
        data.put("studentProductId", studentProductId);
        data.put("className", className);
        return data;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getStudentProductId() {
        return studentProductId;
    }

    public void setStudentProductId(int studentProductId) {
        this.studentProductId = studentProductId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
