/*
 * Holds one class session being edited: id, date and times, teacher, room, teaching base, class,
 * language, type, planned book content with bedding and additional notes, and two status codes.
 */
package com.cydeto.teacher.model;

import com.cydeto.teacher.http.entity.resp.PlanContent;

import java.util.List;

public class EditTimetableModel {

    public int classTableId;
    public int teacherId;
    public int classroomId;
    public int teachbaseId;
    public String teachbaseName;
    public String classroomName;
    public String teacherName;
    public String beginTime;
    public String endTime;
    public int regionId;
    public String language;
    public int classType;
    public String date;
    public String additionalContent;
    public String beddingContent;
    public int classId;
    public String className;
    public List<PlanContent> bookContentList;
    public int status;
    public int editStatus;
}
