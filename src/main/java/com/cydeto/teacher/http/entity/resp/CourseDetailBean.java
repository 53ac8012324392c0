/*
 * Describes one scheduled course: planned and actual ids, dates and times, class, teacher,
 * classroom, region and teaching base, plus the settings used for sign-in. Every field is filled
 * by Gson from the key in its @SerializedName, so the key, not the Java name, must match the
 * payload.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class CourseDetailBean {

    /**
     * courseId and courseIdTwo, and their actual counterparts, are separate keys kept side by
     * side; nothing in this class links or checks them.
     */
    @SerializedName("courseId")
    public int courseId;
    @SerializedName("courseIdTwo")
    public int courseIdTwo;
    @SerializedName("actualCourseId")
    public int actualCourseId;
    @SerializedName("actualCourseIdTwo")
    public int actualCourseIdTwo;
    @SerializedName("classTableId")
    public int classTableId;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("courseInfo")
    public String courseInfo;
    @SerializedName("date")
    public String date;
    @SerializedName("week")
    public String week;
    @SerializedName("beginTime")
    public String beginTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("actualBeginTime")
    public String actualBeginTime;
    @SerializedName("actualEndTime")
    public String actualEndTime;
    @SerializedName("actualPeriod")
    public int actualPeriod;
    @SerializedName("classroomId")
    public int classroomId;
    @SerializedName("classroomName")
    public String classroomName;
    @SerializedName("regionId")
    public int regionId;
    @SerializedName("language")
    public String language;
    @SerializedName("teachbaseId")
    public int teachbaseId;
    @SerializedName("teachbaseName")
    public String teachbaseName;
    @SerializedName("status")
    public int status;

    @SerializedName("editStatus")
    public int editStatus;
    /**
     * Filled from the JSON key classType, not courseType.
     */
    @SerializedName("classType")
    public int courseType;
    /**
     * The sign-in fields stay raw: signRadiusFlag and signPositionType are int codes, and
     * latitude, longitude and signRadius are left at 0 when their keys are absent.
     */
    @SerializedName("signRadiusFlag")
    public int signRadiusFlag;
    @SerializedName("signPositionType")
    public int signPositionType;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("signRadius")
    public int signRadius;
}
