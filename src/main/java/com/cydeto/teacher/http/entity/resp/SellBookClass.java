/*
 * Groups a class and its region with its students and two boolean flags. Only students has an
 * annotation; the other fields bind to JSON keys spelled like the field names.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellBookClass {

    public int classId;

    public String className;

    public int regionId;

    public String regionName;

    public boolean isExpand;

    public boolean isChecked;

    @SerializedName("libraryGiveOutClassStudentModels")
    public List<Student> students;

    public SellBookClass(int classId, String className, int regionId, String regionName) {
        this.classId = classId;
        this.className = className;
        this.regionId = regionId;
        this.regionName = regionName;
        // Starts empty, so callers of this constructor can add students without a null check.
        this.students = new ArrayList<>();
    }

    public class Student {
        public int studentId;

        public String mobile;

        public String studentName;

        public boolean isChecked;
    }
}
