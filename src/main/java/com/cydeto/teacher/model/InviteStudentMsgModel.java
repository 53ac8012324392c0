package com.cydeto.teacher.model;

import com.alibaba.fastjson.JSONObject;

/**
 * What an invitation to a class carries to the student: the class, the student's product and the
 * class name. toString gives the JSON that InviteStudentAttachment reads.
 */
public class InviteStudentMsgModel {
    private int classId;
    private int studentProductId;
    private String className;

    public InviteStudentMsgModel(int classId, int studentProductId, String className) {
        this.classId = classId;
        this.studentProductId = studentProductId;
        this.className = className;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("classId", classId);
        json.put("studentProductId", studentProductId);
        json.put("className", className);
        return json.toJSONString();
    }
}
