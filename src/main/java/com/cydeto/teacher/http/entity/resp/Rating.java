/*
 * Holds one rating record as parsed by Gson, with each field filled from the JSON key named in its
 * annotation. The image and tag lists stay null when their keys are absent, and numeric fields
 * stay 0.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rating {

    @SerializedName("id")
    public int id; //评价id
    @SerializedName("imgsList")
    public List<String> imgsList;//评价上传的图片
    @SerializedName("level")
    public int level;  //评价等级
    @SerializedName("nick")
    public String nick;
    /**
     * Kept as a raw long, so any conversion to a displayable time happens outside this class.
     */
    @SerializedName("date")
    public long date;
    @SerializedName("classType")  //班级类型
    public int classType;
    @SerializedName("review")  //评论内容
    public String review;
    @SerializedName("head")
    public String head;
    @SerializedName("classTypeName")  //班级类型  普通班  vip班等
    public String classTypeName;
    @SerializedName("discussTagList")
    public List<String> discussTagList;
    @SerializedName("scoreTime")
    public long scoreTime;  //评价时间
    @SerializedName("actualBeginTime")
    public long actualBeginTime;  // 上课时间
    @SerializedName("courseInfo")
    public String courseInfo;  // 课程名称
    @SerializedName("className")
    public String className;  // 班级名称
}
