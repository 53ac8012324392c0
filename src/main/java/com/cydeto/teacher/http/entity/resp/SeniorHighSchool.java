/*
 * Plain id and name pair bound to same-named JSON keys.
 */
package com.cydeto.teacher.http.entity.resp;

/**
 * 用途:返回当前老师拥有的高中
 */
public class SeniorHighSchool {

    public int id;
    public String name;

}
