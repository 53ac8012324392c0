/*
 * A class id and name pair, as listed in the classList of HomeworkSearchConditionBean.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class HomeworkClass {

    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
}
