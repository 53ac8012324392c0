/*
 * Maps one saved draft: its id, title, an int type code, the body as a single data string,
 * creation and update times kept as strings, and the owning teacher and language. DraftDate holds
 * these as its children.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class Draft {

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
