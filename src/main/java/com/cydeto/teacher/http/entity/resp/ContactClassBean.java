/*
 * One class in a contact list read from JSON: id, name, status with its description, head image
 * and the team id from key tid as a long.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class ContactClassBean {

    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("status")
    public int status;
    @SerializedName("statusDesc")
    public String statusDesc;
    @SerializedName("classHeadImg")
    public String classHeadImg;
    @SerializedName("tid")
    public long teamId;
}
