/*
 * Holds one application to open a class: who applied and when, the audit result and who audited
 * it, the class name, region, teaching base, room, opening date and times, and the teachers named
 * on it. Dates and times stay strings, with no parsing in this class.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 开班详情
 */
public class OpenClassApplyDetail {

    @SerializedName("applyId")
    public int applyId;
    @SerializedName("applyDate")
    public String applyDate;
    @SerializedName("applyManId")
    public int applyManId;
    @SerializedName("applyMan")
    public String applyMan;
    @SerializedName("applyManHeadImg")
    public String applyManHeadImg;
    /**
     * audit is an int code; auditDate, auditMan and auditMsg sit beside it as plain strings.
     */
    @SerializedName("audit")
    public int audit;
    @SerializedName("auditDate")
    public String auditDate;
    @SerializedName("auditMan")
    public String auditMan;
    @SerializedName("auditManHeadImg")
    public String auditManHeadImg;
    @SerializedName("auditMsg")
    public String auditMsg;
    @SerializedName("className")
    public String className;
    /**
     * The three curTeacher and curMobile keys describe one teacher, while takeClassTeacherName is
     * a separate key that carries only a name.
     */
    @SerializedName("curTeacherId")
    public int curTeacherId;
    @SerializedName("curMobile")
    public String curMobile;
    @SerializedName("curTeacherName")
    public String curTeacherName;
    @SerializedName("regionName")
    public String regionName;
    @SerializedName("classOpenDate")
    public String classOpenDate;
    @SerializedName("teachBaseName")
    public String teachBaseName;
    @SerializedName("classRoom")
    public String classRoom;
    @SerializedName("classBeginTime")
    public String classBeginTime;
    @SerializedName("classEndTime")
    public String classEndTime;
    @SerializedName("takeClassTeacherName")
    public String takeClassTeacherName;
    @SerializedName("curTeacherHeadImg")
    public String curTeacherHeadImg;
}
