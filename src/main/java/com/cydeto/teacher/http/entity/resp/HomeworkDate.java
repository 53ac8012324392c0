/*
 * Groups homework under one date for the expandable RecyclerView library; the list key fills
 * homeworkList, getChildList returns it, and every group starts expanded.
 */
package com.cydeto.teacher.http.entity.resp;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDate implements Parent<Homework> {

    @SerializedName("date")
    public String date;

    /**
     * Initialised empty, so a missing list key leaves no null child list when the no-argument
     * constructor runs.
     */
    @SerializedName("list")
    public List<Homework> homeworkList = new ArrayList<>();


    @Override
    public List<Homework> getChildList() {
        return homeworkList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
