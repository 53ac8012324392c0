/*
 * Parses student entries whose id and name keys come in two spellings.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class Student {

    /**
     * Either "userId" or "id" fills this; with neither present it stays 0.
     */
    @SerializedName(value = "userId", alternate = {"id"})
    public int userId;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName(value = "userName", alternate = {"name"})
    public String userName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("university")
    public String university;
}
