/*
 * Holds one timetable row keyed by classTableTmpId and a uuid string, with date, week, begin and
 * end times, classroom, teacher, region, teaching base, class, and raw classType and status codes.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class PreviewTimetable {


    @SerializedName("classTableTmpId")
    public int classTableTmpId;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("date")
    public String date;
    @SerializedName("week")
    public String week;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("classroomId")
    public int classroomId;
    @SerializedName("classroomName")
    public String classroomName;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("regionId")
    public int regionId;
    @SerializedName("language")
    public String language;
    @SerializedName("teachbaseId")
    public int teachbaseId;
    @SerializedName("teachbaseName")
    public String teachbaseName;
    /**
     * period is a String here, while CourseDetailBean and OpenedClassBean read their period fields
     * as ints.
     */
    @SerializedName("period")
    public String period;
    /**
     * Unlike CourseDetailBean, this class keeps the key name classType for the field.
     */
    @SerializedName("classType")
    public int classType;
    @SerializedName("status")
    public int status;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
}
