/*
 * Wraps the data array of HomeworkDate groups for a homework list.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkListBean {

    @SerializedName("data")
    public List<HomeworkDate> dateList;
}
