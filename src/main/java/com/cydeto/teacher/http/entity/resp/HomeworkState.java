/*
 * Pairs a readOverState code with its description string.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

public class HomeworkState {

    @SerializedName("readOverState")
    public int readOverState;
    @SerializedName("readOverStateDesc")
    public String readOverStateDesc;
}
