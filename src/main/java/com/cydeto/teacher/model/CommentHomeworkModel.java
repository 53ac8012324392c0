/*
 * Carries a teacher's feedback on a homework submission: text, score, image URLs, an optional
 * voice recording with size, a visibility flag and ids.
 */
package com.cydeto.teacher.model;

import java.util.ArrayList;
import java.util.List;

public class CommentHomeworkModel {
    public List<String> teacherCommentImgList = new ArrayList<>();
    public String teacherComment;
    public int score;

    public boolean visible;
    public int workVoiceClassId;
    public int workVoiceSubmitId;
    public String teacherCommentVoiceUrl;
    public long teacherCommentVoiceSize;
}
