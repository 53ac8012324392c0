/*
 * Student entry that Gson can build through the empty constructor, or that code can build directly
 * with the four-argument one.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class SelectSignStudent {

    @SerializedName("headImg")
    public String headImg;

    @SerializedName("userId")
    public int userId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("studentId")
    public int studentId;

    public SelectSignStudent() {
    }

    /**
     * The argument order is userId then studentId; both are ints, so swapping them still compiles.
     */
    public SelectSignStudent(int userId, int studentId, String userName, String headImg) {
        this.userId = userId;
        this.studentId = studentId;
        this.userName = userName;
        this.headImg = headImg;
    }
}
