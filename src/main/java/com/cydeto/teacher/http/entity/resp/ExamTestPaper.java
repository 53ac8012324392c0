/*
 * Summarises a test paper: question count, total score, length of time and a state code.
 */
package com.cydeto.teacher.http.entity.resp;

public class ExamTestPaper {

    public int questionCount;
    public int state;
    public String testPaperName;
    public int totalScores;
    public int testPaperId;
    public int lengthOfTime;
}
