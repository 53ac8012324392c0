/*
 * Summarises one exam given to a class: paper, class, counts, average score, creator and state. No
 * field carries @SerializedName, so under Gson's default naming the field names themselves are the
 * JSON keys.
 */
package com.cydeto.teacher.http.entity.resp;

public class Exam {

    public int id;
    public String testPaperName;
    public int testPaperId;
    public int classId;
    public String className;
    public int examCount;
    public int submitCount;
    public double avgScores;
    public int createUserId;
    public String createUserName;
    public int state;
    public String createTime;
    public long pushTimeStamp;
    public long validTimeStamp;

}
