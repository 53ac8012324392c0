/*
 * One student contact read from JSON: user id, name, head image, mobile, class and szm.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class ContactStudentBean {

    @SerializedName("userId")
    public int userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    /**
     * Taken as given from the JSON key szm.
     */
    @SerializedName("szm")
    public String szm;
}
