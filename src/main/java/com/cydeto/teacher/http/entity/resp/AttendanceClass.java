/*
 * Attendance summary for one class, read from JSON: class, language, status, head image, and
 * absence and attendance counts.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class AttendanceClass {

    @SerializedName("classId")
    public int classId;
    @SerializedName("language")
    public String language;
    @SerializedName("status")
    public int status;
    @SerializedName("absentCount")
    public int absentCount;
    /**
     * Filled from the JSON key signCount and held as a double, so fractional values are kept.
     */
    @SerializedName("signCount")
    public double attendancePercent;
    @SerializedName("classHeadImg")
    public String classHeadImg;
    @SerializedName("attendCount")
    public int attendCount;
    @SerializedName("lastAbsentCount")
    public int lastAbsentCount;
    @SerializedName("className")
    public String className;
}
