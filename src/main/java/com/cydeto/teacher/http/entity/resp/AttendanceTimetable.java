/*
 * One timetable entry for attendance read from JSON: class and class table ids, course text and
 * date, absent count, class name and class type.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class AttendanceTimetable {

    @SerializedName("classId")
    public int classId;
    @SerializedName("classTableId")
    public int classTableId;
    @SerializedName("courseInfo")
    public String courseInfo;
    @SerializedName("courseDate")
    public String courseDate;
    @SerializedName("absentCount")
    public int absentCount;
    @SerializedName("className")
    public String className;
    @SerializedName("classType")
    public int classType;
}
