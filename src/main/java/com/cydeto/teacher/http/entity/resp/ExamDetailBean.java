/*
 * Holds one exam's summary fields, much like Exam, plus examMemberModels with one result per
 * student. No field carries @SerializedName, so the field names are used as keys directly.
 */
package com.cydeto.teacher.http.entity.resp;

import java.io.Serializable;
import java.util.List;

public class ExamDetailBean {

    public int id;
    public String createTime;
    public String createUserName;
    public int submitCount;
    public int type;
    public long pushTimeStamp;
    public long validTimeStamp;
    public double avgScores;
    public String className;
    public int classId;
    public int examCount;
    public String testPaperName;
    public int createUserId;
    public int testPaperId;
    public int state;
    public List<ExamMember> examMemberModels;


    /**
     * One student's result: scores and englishScores as doubles, isMakeUp kept as an int rather
     * than a boolean, and raw state and type codes.
     */
    public class ExamMember implements Serializable {

        public String headImg;
        public String mobile;
        public double scores;
        public int monthExamDetailId;
        public double englishScores;
        public int userId;
        public String userName;
        public int isMakeUp;
        public int state;
        public int type;

    }
}
