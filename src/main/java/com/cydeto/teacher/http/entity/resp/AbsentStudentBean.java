/*
 * Wraps the list of absent students found under the JSON key data; each entry gives the student,
 * contact number, absence count, class and last time.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbsentStudentBean {

    @SerializedName("data")
    public List<AbsentStudent> absentStudentList;

    /**
     * Non-static inner class; creating one directly needs an AbsentStudentBean instance.
     */
    public class AbsentStudent {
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
        @SerializedName("absentCount")
        public int absentCount;
        @SerializedName("className")
        public String className;
        @SerializedName("classId")
        public int classId;
        @SerializedName("lastTime")
        public String lastTime;
    }
}
