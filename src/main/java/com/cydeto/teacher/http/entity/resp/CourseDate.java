/*
 * Groups one day's Timetable entries as a parent row for the expandable RecyclerView library;
 * getChildList hands courseList to the adapter, and returning true from isInitiallyExpanded makes
 * every day start open.
 */
package com.cydeto.teacher.http.entity.resp;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDate implements Parent<Timetable> {

    @SerializedName("courseDate")
    public String courseDate;
    @SerializedName("week")
    public String week;
    @SerializedName("courseList")
    public List<Timetable> courseList;

    @Override
    public List<Timetable> getChildList() {
        // Returned as is, so a payload without a courseList key gives null here.
        return courseList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
