/*
 * Pairs a class id and name with an int state code.
 */
package com.cydeto.teacher.http.entity.resp;

public class ExamClass {

    public int classId;
    public int state;
    public String className;
}
