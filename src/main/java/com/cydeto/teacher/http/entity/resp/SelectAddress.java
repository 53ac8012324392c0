/*
 * Pairs a campus id with its name, both read from the annotated JSON keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 用途: 查询课程上课所在的校区
 */
public class SelectAddress {
    @SerializedName("teachBaseId")
    public int teachBaseId;  //校区id

    @SerializedName("name")
    public String name;      //校区名字
}
