/*
 * Holds one student's absence detail read from JSON: a personal summary with the absence count,
 * and the list of courses missed. The two JSON keys map onto differently named fields through
 * @SerializedName.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbsentDetailsBean {

    @SerializedName("absentDetailModel")
    public PersonalDetail personalDetail;
    @SerializedName("absentDetailListModel")
    public List<AbsentCourse> courseList;

    /**
     * Non-static inner class, so building one in code needs an enclosing AbsentDetailsBean.
     */
    public class PersonalDetail {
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
    }

    /**
     * One course entry, with its date range, times, class, sign status, classroom and teaching
     * site.
     */
    public class AbsentCourse {
        @SerializedName("beginDate")
        public String beginDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("beginTime")
        public String beginTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("className")
        public String className;
        @SerializedName("classId")
        public int classId;
        @SerializedName("signStatus")
        public int signStatus;
        @SerializedName("classroomName")
        public String classroomName;
        @SerializedName("teachBaseName")
        public String teachBaseName;
    }
}
