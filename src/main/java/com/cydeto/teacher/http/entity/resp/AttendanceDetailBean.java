/*
 * One student's attendance record read from JSON: a personal summary with attend and absent
 * counts, and the list of course sessions with their sign status. The JSON keys signPersonalDetail
 * and list map onto the two fields.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceDetailBean {

    @SerializedName("signPersonalDetail")
    public PersonageAttendance personageAttendance;
    /**
     * Stays null when the key list is missing from the JSON.
     */
    @SerializedName("list")
    public List<AttendanceCourse> courseList;

    /**
     * Non-static inner class; building one in code needs an AttendanceDetailBean instance.
     */
    public class PersonageAttendance {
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
    }

    /**
     * One session: date, times, class, sign status, signAfter, classroom and teaching site.
     */
    public class AttendanceCourse {
        @SerializedName("date")
        public String date;
        @SerializedName("className")
        public String className;
        @SerializedName("classId")
        public int classId;
        @SerializedName("beginTime")
        public String beginTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("signStatus")
        public int signStatus;
        @SerializedName("signAfter")
        public String signAfter;
        @SerializedName("classRoomName")
        public String classRoomName;
        @SerializedName("teachBaseName")
        public String teachBaseName;
    }
}
