/*
 * One timetable entry covering the class, campus, classroom, times, teacher and course text. Two
 * keys are renamed on parse: "status" becomes courseStatus and "classType" becomes courseType.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途: 查询课表信息
 */
public class Timetable {
    @SerializedName("status")
    public int courseStatus;
    @SerializedName("classType")
    public int courseType;
    @SerializedName("classHeadImg")
    public String classHeadImg;
    @SerializedName("className")
    public String className;
    @SerializedName("teachbaseName")
    public String teachbaseName;
    /**
     * Despite the key "data", this is a single string, not a wrapped list as in RatingResultBean.
     */
    @SerializedName("data")
    public String data;
    @SerializedName("classroomName")
    public String classroomName;
    @SerializedName("classId")
    public int classId;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("language")
    public String language;
    @SerializedName("classTableId")
    public int classTableId;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("classTypeName")
    public String classTypeName;
    @SerializedName("courseInfo")
    public String courseInfo;
    /**
     * Kept as a raw string; nothing here splits or parses it.
     */
    @SerializedName("timeAxis")
    public String timeAxis;
}
