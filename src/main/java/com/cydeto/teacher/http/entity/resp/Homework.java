/*
 * Summarises one homework entry for a class: the workVoiceId and workVoiceClassId keys, title,
 * push and end times as strings, studentTotal beside readOverTotal, and readOverState and type as
 * raw int codes. HomeworkDate holds these as its children.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class Homework {

    @SerializedName("workVoiceId")
    public int workVoiceId;
    @SerializedName("workVoiceClassId")
    public int workVoiceClassId;
    @SerializedName("pushTime")
    public String pushTime;
    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("title")
    public String title;
    @SerializedName("studentTotal")
    public int studentTotal;
    @SerializedName("readOverTotal")
    public int readOverTotal;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("readOverState")
    public int readOverState;
    @SerializedName("type")
    public int type;
    @SerializedName("language")
    public String language;
}
