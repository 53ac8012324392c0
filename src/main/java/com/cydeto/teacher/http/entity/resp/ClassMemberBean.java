package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ClassMemberBean implements Serializable {

    @SerializedName("classId")
    public int classId;
    @SerializedName("className")
    public String className;
    @SerializedName("language")
    public int language;
    @SerializedName("curStudents")
    public int curStudents;
    @SerializedName("maxStudents")
    public int maxStudents;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("teacherHeadImg")
    public String teacherHeadImg;
    /**
     * The key studentList fills students; the list is null when the key is missing.
     */
    @SerializedName("studentList")
    public List<Student> students;

    /**
     * This is a non-static inner class, so creating a Student in code needs a ClassMemberBean
     * instance; ClassInfo.studentList holds this type, so both are Serializable as ClassInfo is.
     */
    public class Student implements Serializable {
        @SerializedName("userId")
        public int userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("headImg")
        public String headImg;
    }
}
