/*
 * Wraps the data array of DraftDate groups for a draft list.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DraftListBean {

    @SerializedName("data")
    public List<DraftDate> draftDateList;
}
