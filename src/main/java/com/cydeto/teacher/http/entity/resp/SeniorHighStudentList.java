/*
 * Unwraps the "data" array into Student entries, which accept either id or userId keys.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeniorHighStudentList {

    @SerializedName("data")
    public List<Student> data;
}
