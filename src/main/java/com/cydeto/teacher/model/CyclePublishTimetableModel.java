/*
 * Request data for a recurring timetable: shared class, teacher, region, language and type, plus a
 * list of time slots.
 */
package com.cydeto.teacher.model;

import java.util.ArrayList;
import java.util.List;

public class CyclePublishTimetableModel {
    /**
     * As a non-static inner class, each slot needs an enclosing model instance to be constructed.
     */
    public class CycleModel{
        public String beginDate;
        public String endDate;
        public String beginTime;
        public String endTime;
        public String roomName;
        public int classroomId;
        public String teachbaseName;
        public int teachbaseId;
        public int period;
    }

    public List<CycleModel> attendClassTimeList = new ArrayList<>();

    public int regionId;
    public int teacherId;
    public String language;
    public int classId;
    public int classType;
}
