/*
 * One temporary timetable slot covering the class, teacher, classroom, campus, period and times.
 * Dates and times stay as strings, so parsing them is left to the caller.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class TempClassTimetable {

    @SerializedName("regionId")
    public int regionId;

    @SerializedName("classId")
    public int classId;

    @SerializedName("period")   //课节
    public int period;

    @SerializedName("teacherId")
    public int teacherId;

    @SerializedName("teacherName")
    public String teacherName;

    @SerializedName("className")
    public String className;

    @SerializedName("classroomName")
    public String classroomName;

    @SerializedName("status")  //0无法上课  1 可以上课
    public int status;

    @SerializedName("date")
    public String date;

    @SerializedName("language")
    public String language;

    @SerializedName("classTableTmpId")
    public int classTableTmpId;

    @SerializedName("classType")
    public int classType;

    @SerializedName("classroomId")
    public int classroomId;

    @SerializedName("beginTime")
    public String beginTime;

    @SerializedName("endTime")
    public String endTime;

    /**
     * The key is spelled teachbaseId with a lower-case b; Gson matching is case-sensitive, so a
     * teachBaseId key would not fill it.
     */
    @SerializedName("teachbaseId")
    public int teachbaseId;

    @SerializedName("teachbaseName")
    public String teachbaseName;

    /**
     * A string id, unlike the int classTableTmpId above.
     */
    @SerializedName("uuid")
    public String uuid;

}
