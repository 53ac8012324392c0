/*
 * Links an absence date string to a student, by both user id and student id, and to a class, with
 * name, image and mobile.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class UnCarryOver {

    @SerializedName("absentDate")
    public String absentDate;
    @SerializedName("userId")
    public int userId;
    /**
     * Separate from userId; each id is kept as an int read from its own key.
     */
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("studentHeadImg")
    public String studentHeadImg;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("studentName")
    public String studentName;
}
