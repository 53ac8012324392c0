/*
 * Groups finished exams under a date for an expandable RecyclerView; Gson fills examList from the
 * key monthExamModels, it serves as the child list, and every group starts expanded.
 */
package com.cydeto.teacher.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.SerializedName;
import com.cydeto.teacher.http.entity.resp.Exam;

import java.util.List;

public class FinishExamMonth implements Parent<Exam> {

    @SerializedName("monthExamModels")
    public List<Exam> examList;
    public String date;

    @Override
    public List<Exam> getChildList() {
        return examList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return true;
    }
}
