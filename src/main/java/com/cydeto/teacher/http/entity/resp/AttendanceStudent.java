/*
 * Per-student attendance counts read from JSON, with the student's ids, name, head image, mobile
 * and class; an inner class of AttendanceCourseDetailBean uses the same name with different
 * fields.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class AttendanceStudent {

    @SerializedName("userId")
    public int userId;
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("studentHeadImg")
    public String studentHeadImg;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("attendCount")
    public int attendCount;
    @SerializedName("absentCount")
    public int absentCount;
    @SerializedName("className")
    public String className;
    @SerializedName("classId")
    public int classId;
}
