/*
 * Carries the same nine keys as Draft, field for field, as a separate class; neither extends the
 * other, so a change made to one is not picked up by the other.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 草稿
 */
public class DraftBean {

    @SerializedName("workDraftsBoxId")
    public int workDraftsBoxId;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public String data;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("lastUpdateTime")
    public String lastUpdateTime;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("language")
    public String language;
}
