/*
 * Campus record with room counts, coordinates as doubles, and sign-in radius settings, all taken
 * from the annotated JSON keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途: 老师所在的不同校区的信息
 */
public class TeachingSchool {

    /**
     * The key is teachBaseId with a capital B, unlike the teachbaseId key in TempClassTimetable.
     */
    @SerializedName("teachBaseId")
    public int teachBaseId;

    @SerializedName("name")
    public String name;

    @SerializedName("rooms")
    public int roomCount;

    @SerializedName("usableRooms")
    public int usableRooms;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("cityName")
    public String cityName;

    @SerializedName("signRadiusFlag")
    public int signRadiusFlag; //0: 不限制 ,1:限制

    @SerializedName("signRadius")
    public int signRadius;

    @SerializedName("signPositionType")
    public int signPositionType;

}
