/*
 * Holds a teacher's hour figures and ranking: actualHour beside planHour, the current ranking and
 * its change, plus name, region and avatar. teacherId is a long here, while the other beans read
 * teacherId as an int.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class MyCarryOverBean {

    @SerializedName("actualHour")
    public int actualHour;
    @SerializedName("planHour")
    public int planHour;
    @SerializedName("ranking")
    public int ranking;
    @SerializedName("rankingChange")
    public int rankingChange;
    @SerializedName("regionName")
    public String regionName;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("teacherId")
    public long teacherId;
    @SerializedName("teacherHeadImg")
    public String teacherHeadImg;
}
