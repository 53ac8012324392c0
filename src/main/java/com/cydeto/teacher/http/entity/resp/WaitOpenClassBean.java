/*
 * Unwraps the "data" array into WaitOpenClass entries. Each entry is a class with its open date,
 * status, campus, current and maximum student counts, cycle and quarter.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaitOpenClassBean{
    @SerializedName("data")
    public List<WaitOpenClass> waitOpenClassList;

    public class WaitOpenClass{
        /**
         * Typed long here, while classId is an int in the other classes, so copying it into those
         * needs a narrowing cast.
         */
        @SerializedName("classId")
        public long classId;
        @SerializedName("openDate")//开课时间
        public String openDate;
        @SerializedName("status")
        public int status;
        @SerializedName("className")//班级名称
        public String className;
        @SerializedName("classHeadImg")
        public String classHeadImg;
        @SerializedName("teachbaseName")//校区
        public String teachbaseName;
        @SerializedName("curStudents")//当前人数
        public int curStudents;
        @SerializedName("maxStudents")//最大人数
        public int maxStudents;
        @SerializedName("classCycle")
        public String classCycle;
        @SerializedName("quarter")
        public String quarter;
        /**
         * An int here, unlike the string language fields elsewhere.
         */
        @SerializedName("language")
        public int language;


    }
}
