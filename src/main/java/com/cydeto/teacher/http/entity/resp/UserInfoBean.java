/*
 * Account record parsed by Gson: ids, contact, university, two nicknames, head image and two
 * take-counts.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途: 用户登陆信息
 */
public class UserInfoBean {
    @SerializedName("id")
    public int id;
    @SerializedName("account")
    public String account;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("takeClassNum")
    public int takeClassNum;
    /**
     * Parsed as a boolean, while the other flag fields in these classes are ints.
     */
    @SerializedName("bindWxFlag")
    public boolean bindWxFlag;
    @SerializedName("university")
    public String university;
    /**
     * Comes from a separate key from university; nothing here keeps the two consistent.
     */
    @SerializedName("universityId")
    public int universityId;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("takeStudentNum")
    public int takeStudentNum;
    @SerializedName("cydetoNickName")
    public String cydetoNickName;
    @SerializedName("proclaim")
    public String proclaim;
}
