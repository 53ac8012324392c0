/*
 * Star-level counts from five down to one, a no-comment count, a total and a combined score, each
 * an int parsed from the matching key.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途:综合评分数据
 */
public class SynthesizeData {
    @SerializedName("fiveStarCount")
    public int fiveStarCount;
    @SerializedName("fourStarCount")
    public int fourStarCount;
    @SerializedName("threeStarCount")
    public int threeStarCount;
    @SerializedName("twoStarCount")
    public int twoStarCount;
    @SerializedName("oneStarCount")
    public int oneStarCount;
    /**
     * Kept apart from the star counts; this class does not combine any of these values itself.
     */
    @SerializedName("noCommentCount")
    public int noCommentCount;
    @SerializedName("commentCount")
    public int commentCount;   // 总评论人数
    @SerializedName("multipleScore")
    public int multipleScore;  // 综合评分
}
