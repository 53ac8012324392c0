/*
 * A class's details in Serializable form, with its teacher, student counts, location and member
 * list, plus a method that turns some of them into a share query string.
 */
package com.cydeto.teacher.http.entity.resp;

import com.cydeto.teacher.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassInfo implements Serializable{

    /*  班级编号 */
    public int classId;
    /* 班级名称 */
    public String className;
    /* 开班时间 */
    public String openDate;
    /*上课周期*/
    public String classCycle;
    /* 背景图片 */
    public String backgroundImage;

    /* 简介 */
    public String classProfile;

    /* 教学点 */
    public String teachbaseName;

    /*区域ID*/
    public int regionId;
    public int language;
    public int status;

    /* 教师ID */
    public int teacherId;

    /*教师名称*/
    public String teacherName;

    /* 教师头像*/
    public String teacherHeadImg;

    /* 当前班级学生数*/
    public int curStudents;

    /* 最大班级学生数 */
    public int maxStudents;

    /*是否允许学生自动加入班级*/
    public int allowAutoJoin;
    /**
     * Starts as an empty list, so entries can be added without a null check.
     */
    public List<ClassMemberBean.Student> studentList = new ArrayList<>();

    public String teamId;
    public double latitude;
    public double longitude;
    public int newOld;

    /**
     * Appends eight key=value pairs joined by &, in fixed order; a null string field is written as
     * the text null by concatenation. For classId 12 the string ends with &classid=12.
     */
    public String getShareParameters() {
        StringBuffer sb = new StringBuffer();
        sb.append("language=" + StringUtils.getLanguageName(language));
        sb.append("&classname=" + className);
        sb.append("&begintime=" + openDate);
        sb.append("&teachbasename=" + teachbaseName);
        sb.append("&curstudents=" + curStudents);
        sb.append("&teachername=" + teacherName);
        sb.append("&headimg=" + teacherHeadImg);
        sb.append("&classid=" + classId);
        return sb.toString();
    }
}
