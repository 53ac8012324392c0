/*
 * A class's descriptive details read from JSON: name, background, schedule, profile, open date,
 * region, teaching site, status, language, coordinates, newOld, auto-join setting and team id.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class ClassExplainBean {

    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("backGroundImg")
    public String backGroundImg;
    @SerializedName("classCycle")
    public String classCycle;
    @SerializedName("classProfile")
    public String classProfile;
    @SerializedName("openDate")
    public String openDate;
    @SerializedName("regionId")
    public int regionId;
    @SerializedName("teachbaseName")
    public String teachbaseName;
    @SerializedName("status")
    public int status;
    @SerializedName("language")
    public int language;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("newOld")
    public int newOld;
    @SerializedName("allowAutoJoin")
    public int allowAutoJoin;
    /**
     * Read from the JSON key tid into a long; ClassInfo keeps teamId as a String.
     */
    @SerializedName("tid")
    public long teamId;
}
