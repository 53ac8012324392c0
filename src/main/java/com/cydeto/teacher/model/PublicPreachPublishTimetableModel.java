/*
 * Describes one session to publish: date and times, class, teaching base, region, room, teacher,
 * an apply type, language and a remindAgreement flag.
 */
package com.cydeto.teacher.model;

public class PublicPreachPublishTimetableModel {
    public int teacherId;
    public String classDate;
    public String classBeginTime;
    public String classEndTime;
    public int classId;
    public String className;
    public int teachbaseId;
    public String teachbaseName;
    public int regionId;
    public int classRoomId;
    public String classRoom;
    public String teacherName;
    public int applyType;
    public String language;
    public boolean remindAgreement;
}
