/*
 * Teacher profile read by Gson: id, name, mobile, head image, a proclaim text and a list of merit
 * strings.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用途: 老师信息
 */
public class TeacherInfoBean {
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("proclaim")
    public String proclaim;
    /**
     * Stays null when the meritList key is missing.
     */
    @SerializedName("meritList")
    public List<String>  meritList;

}
