/*
 * One student absence row: the student's ids, name and avatar, their class, an absentCount total
 * and the lastTime of absence as a string.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class HomeAbsentBean {

    @SerializedName("userId")
    public int userId;
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("studentHeadImg")
    public String studentHeadImg;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("absentCount")
    public int absentCount;
    @SerializedName("lastTime")
    public String lastTime;
}
