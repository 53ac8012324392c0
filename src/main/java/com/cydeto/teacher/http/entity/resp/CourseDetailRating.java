/*
 * Holds one rating on a course: the rater's id, nick and avatar, a level, the review text with its
 * reviewStatus code, and lists of tag strings and image strings.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailRating {

    @SerializedName("userId")
    public int userId;
    @SerializedName("level")
    public int level;
    @SerializedName("head")
    public String head;
    @SerializedName("review")
    public String review;
    @SerializedName("reviewStatus")
    public int reviewStatus;
    @SerializedName("nick")
    public String nick;
    /**
     * scoreTime is read as a long number, not a formatted string.
     */
    @SerializedName("scoreTime")
    public long scoreTime;
    @SerializedName("discussTagList")
    public List<String> discussTagList;
    /**
     * Filled from the key imgsList, not imgList.
     */
    @SerializedName("imgsList")
    public List<String> imgList;
}
