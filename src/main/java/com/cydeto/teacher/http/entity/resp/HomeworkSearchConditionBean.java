/*
 * Lists the class choices and read-over-state choices for a homework search; the payload key
 * readOverStateList fills stateList.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkSearchConditionBean {

    @SerializedName("classList")
    public List<HomeworkClass> classList;
    @SerializedName("readOverStateList")
    public List<HomeworkState> stateList;
}
