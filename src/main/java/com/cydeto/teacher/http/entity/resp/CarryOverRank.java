/*
 * One teacher's carry-over ranking read from JSON: the teacher, region, actual, target, current
 * and historical hours, and current and historical rank with the change between them.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * teacherId is a long here, while ClearRankBean.Rank reads the same key into an int.
 */
public class CarryOverRank {
    /** 用户ID */
    @SerializedName("teacherId")
    public long teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    /** 头像URL */
    @SerializedName("teacherHeadImg")
    public String teacherHeadImg;
    /** 区域ID */
    @SerializedName("regionId")
    public int regionId;
    @SerializedName("regionName")
    public String regionName;
    /** 实际结转课时 */
    @SerializedName("actualHour")
    public int actualHour;
    /** 结转目标课时 */
    @SerializedName("planHour")
    public int planHour;
    /** 当前结转课时 */
    @SerializedName("currHour")
    public int currHour;
    /** 历史排名 */
    @SerializedName("hisRanking")
    public int hisRanking;
    /** 排名变化 */
    @SerializedName("rankingChange")
    public int rankingChange;
    /** 排名 */
    @SerializedName("ranking")
    public int ranking;
    /** 历史结转课时 */
    @SerializedName("hisHour")
    public int hisHour;
}
