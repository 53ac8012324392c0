/*
 * One student row in an invite list, with the student's contact and school details, a
 * studentProductId and an inviteStatus code.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class InviteStudent {

    @SerializedName("userId")
    public int userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("college")
    public String college;
    @SerializedName("university")
    public String university;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("studentProductId")
    public int studentProductId;
    @SerializedName("inviteStatus")
    public int inviteStatus;

    public boolean isInvite;
}
