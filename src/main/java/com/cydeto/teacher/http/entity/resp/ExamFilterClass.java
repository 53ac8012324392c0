/*
 * A selectable class entry: isSelected holds the choice beside the id and name.
 */
package com.cydeto.teacher.http.entity.resp;

public class ExamFilterClass {

    public boolean isSelected;
    public int id;
    public String name;
}
