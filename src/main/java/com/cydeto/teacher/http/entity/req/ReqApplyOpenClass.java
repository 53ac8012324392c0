/*
 * Request body for opening a class: apply type, class and teaching site, and the chosen date,
 * begin and end times and classroom.
 */
package com.cydeto.teacher.http.entity.req;

public class ReqApplyOpenClass {
    /* 申请类型 */
    public int applyType;
    /* 班级ID */
    public int classId;
    /* 教学点ID */
    public int teachbaseId;
    /* 教学点名称 */
    public String teachbaseName;
    public String classDate;
    /* 符合上课时间段(例如：[9:00]) */
    public String classBeginTime;
    /* 符合上课时间段(例如：[10:00]) */
    public String classEndTime;
    /* 符合教室 */
    public int classRoomId;
    /* (例如：[201,202]) */
    public String classRoom;
}
