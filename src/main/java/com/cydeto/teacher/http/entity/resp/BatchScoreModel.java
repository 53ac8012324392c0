/*
 * One batch score entry: month exam, type, user and a double score.
 */
package com.cydeto.teacher.http.entity.resp;

/**
 * 批量录分数实体类
 *
 */
public class BatchScoreModel {
    public int id;
    public int monthExamId;
    public int type;
    public int userId;
    public String userName;
    public double scores;
}
