/*
 * Carries a class with its region, teacher and language; a missing id key leaves that int at 0.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class SelectClass {

    @SerializedName("regionId")
    public int regionId;

    @SerializedName("classId")
    public int classId;

    @SerializedName("teacherId")
    public int teacherId;

    @SerializedName("className")
    public String className; //班级名称

    @SerializedName("language")   //语言
    public String language;

    @SerializedName("teacherName")
    public String teacherName;

    /**
     * The JSON key is all lowercase, and Gson matches case-sensitively, so a differently cased key
     * leaves this at 0.
     */
    @SerializedName("ismultilingual")
    public int ismultilingual; //是否多语言  1 普通课程 2 多语言课程

}
