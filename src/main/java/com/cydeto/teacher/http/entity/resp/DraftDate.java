/*
 * Groups drafts under one date for the expandable RecyclerView library; the list key fills drafts,
 * getChildList returns it, and every group starts expanded.
 */
package com.cydeto.teacher.http.entity.resp;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期分组
 */
public class DraftDate implements Parent<Draft> {

    @SerializedName("date")
    public String date;

    /**
     * Starts as an empty list, so when the object is built through its no-argument constructor a
     * missing list key leaves no null child list.
     */
    @SerializedName("list")
    public List<Draft> drafts = new ArrayList<>();


    @Override
    public List<Draft> getChildList() {
        return drafts;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
