/*
 * Links a student to a month exam and test paper, with a selected flag.
 */
package com.cydeto.teacher.http.entity.resp;

public class ExamStudent {

    public int monthExamId;
    public int type;
    public int testPaperId;
    public String userName;
    public int userId;
    public boolean selected;
}
