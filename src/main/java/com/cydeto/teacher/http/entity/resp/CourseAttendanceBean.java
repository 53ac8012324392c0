/*
 * Holds a course's attendance payload: a single agentAttend flag plus one row per student. Each
 * field is filled from the JSON key in its @SerializedName, so that key, not the Java name, must
 * match the payload.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseAttendanceBean {

    @SerializedName("agentAttend")
    public boolean agentAttend;
    @SerializedName("studentList")
    public List<AttendanceStudent> studentList;

    /**
     * One student row; signStatus stays a raw int code with no mapping to named states here, and
     * studentId and userId arrive as separate keys.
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
        @SerializedName("signStatus")
        public int signStatus;
    }
}
