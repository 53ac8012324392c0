/*
 * Carry-over ranking summary read from JSON: the caller's own rank in mySelfCarryOverRanking and a
 * list of Rank entries in carryOverRankingTop3List, each with teacher, region, hours and rank.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClearRankBean {
    public MyRank mySelfCarryOverRanking;
    public List<Rank> carryOverRankingTop3List;

    public class Rank {

        @SerializedName("teacherId")
        public int teacherId;
        @SerializedName("teacherName")
        public String teacherName;
        @SerializedName("teacherHeadImg")
        public String teacherHeadImg;
        @SerializedName("regionId")
        public int regionId;
        @SerializedName("regionName")
        public String regionName;
        @SerializedName("planHour")
        public int planHour;
        @SerializedName("actualHour")
        public int actualHour;
        @SerializedName("rankingChange")
        public int rankingChange;
        @SerializedName("hisRanking")
        public int hisRanking;
        @SerializedName("ranking")
        public int ranking;
    }

    /**
     * Holds fewer fields than Rank: no plan hour, ranking change or historical rank.
     */
    public class MyRank {

        @SerializedName("teacherId")
        public int teacherId;
        @SerializedName("teacherName")
        public String teacherName;
        @SerializedName("teacherHeadImg")
        public String teacherHeadImg;
        @SerializedName("regionId")
        public int regionId;
        @SerializedName("regionName")
        public String regionName;
        @SerializedName("ranking")
        public int ranking;
        @SerializedName("actualHour")
        public int actualHour;
    }
}
