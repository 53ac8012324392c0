/*
 * Renames the JSON keys id and name to teacherId and teacherName on parse.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class SelectTeacher {
    @SerializedName("id")
    public int teacherId;
    @SerializedName("name")
    public String teacherName;

}
