/*
 * Groups preview rows under a groupName for the expandable RecyclerView library; getChildList
 * returns the rows read from classTableTmpList.
 */
package com.cydeto.teacher.http.entity.resp;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreviewTimetableGroup implements Parent<PreviewTimetable> {

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("classTableTmpList")
    public List<PreviewTimetable> timetables;

    /**
     * Carries no annotation and defaults to true; isInitiallyExpanded returns it, so setting it to
     * false before the list is built makes that group start collapsed.
     */
    public boolean isExpand = true;

    @Override
    public List<PreviewTimetable> getChildList() {
        return timetables;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return isExpand;
    }
}
