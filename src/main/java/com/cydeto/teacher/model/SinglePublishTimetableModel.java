/*
 * Describes one timetable session to publish: date and times, teaching base, region, room,
 * teacher, class, language, notes and planned book content, which starts empty.
 */
package com.cydeto.teacher.model;

import com.cydeto.teacher.http.entity.resp.PlanContent;

import java.util.ArrayList;
import java.util.List;

public class SinglePublishTimetableModel {
    public String date;
    public String beginTime;
    public String endTime;
    public int teachbaseId;
    public String teachbaseName;
    public int regionId;
    public int classroomId;
    public String classroomName;
    public int teacherId;
    public String teacherName;
    public int classId;
    public String className;
    public String language;
    public String beddingContent;
    public String additionalContent;
    public List<PlanContent> bookContentList = new ArrayList<>();
    /**
     * Defaults to 1, where PublicBenefitTimetableModel uses 4.
     */
    public int classType = 1;
}
