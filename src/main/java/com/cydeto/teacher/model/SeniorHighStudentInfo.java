/*
 * One student record: contact and guardian, university and college ids and names, willingness
 * code, English exam score, session flag.
 */
package com.cydeto.teacher.model;

public class SeniorHighStudentInfo {
    public int id;
    public String name;
    public int classId;
    public String mobile;
    public String guardian;
    public int universityId;
    public String university;
    public int collegeId;
    public String college;
    public int willingness;

    public int englishExamScore;

    public boolean isJoinExplanationSession;
}
