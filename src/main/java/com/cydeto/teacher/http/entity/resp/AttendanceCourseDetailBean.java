/*
 * Attendance for one course session read from JSON: the date, course text, attend and absent
 * counts, and each student's sign status.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceCourseDetailBean {

    @SerializedName("studentList")
    public List<AttendanceStudent> studentList;
    @SerializedName("attendClassDate")
    public String attendClassDate;
    @SerializedName("courseInfo")
    public String courseInfo;
    @SerializedName("attendCount")
    public int attendCount;
    @SerializedName("absentCount")
    public int absentCount;

    /**
     * Non-static inner class, distinct from the top-level AttendanceStudent despite the shared
     * name; code must import or qualify the one it means.
     */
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
        @SerializedName("signAfter")
        public String signAfter;
        @SerializedName("signStatus")
        public int signStatus;
    }
}
