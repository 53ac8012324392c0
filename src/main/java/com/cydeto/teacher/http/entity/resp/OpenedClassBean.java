/*
 * Wraps the data array of classes; each OpenedClass carries a name, quarter, head image, status,
 * current student count and period counts.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenedClassBean {

    @SerializedName("data")
    public List<OpenedClass> classList;

    public class OpenedClass {

        @SerializedName("classId")
        public int classId;
        @SerializedName("quarter")
        public String quarter;
        /**
         * language is an int here, while CourseDetailBean and PreviewTimetable read language as a
         * String.
         */
        @SerializedName("language")
        public int language;
        @SerializedName("className")
        public String className;
        @SerializedName("curStudents")
        public int curStudents;
        @SerializedName("totalPeriod")
        public int totalPeriod;
        /**
         * curPeriod, totalPeriod and alreadyClassTablePeriod are read as independent counts, and
         * nothing in this class relates them.
         */
        @SerializedName("curPeriod")
        public int curPeriod;
        @SerializedName("classHeadImg")
        public String classHeadImg;
        @SerializedName("status")
        public int status;
        @SerializedName("alreadyClassTablePeriod")
        public int alreadyClassTablePeriod;
    }
}
