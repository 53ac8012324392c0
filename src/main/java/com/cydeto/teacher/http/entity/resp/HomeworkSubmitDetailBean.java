/*
 * Gathers one homework submission from three nested JSON objects: the homework as assigned, the
 * teacher's comment and the student's answer. Each part is its own inner class, filled from the
 * Model-suffixed key above it, and any part the payload leaves out stays null.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkSubmitDetailBean {

    @SerializedName("workVoiceSubmitModel")
    public HomeworkContent homeworkContent;
    @SerializedName("workVoiceTeacherSubmitModel")
    public HomeworkTeacherComment teacherComment;
    @SerializedName("workVoiceStudentSubmitModel")
    public HomeworkStudentSubmit studentSubmit;

    /**
     * The homework as assigned: title, text, push time, a voice clip URL with its size read from
     * videoSize, and image URLs.
     */
    public class HomeworkContent {
        @SerializedName("workVoiceClassId")
        public int workVoiceClassId;
        @SerializedName("workVoiceId")
        public int workVoiceId;
        @SerializedName("pushTime")
        public String pushTime;
        @SerializedName("title")
        public String title;
        @SerializedName("workContent")
        public String workContent;
        @SerializedName("voiceUrl")
        public String voiceUrl;
        @SerializedName("videoSize")
        public long videoSize;
        @SerializedName("workImgList")
        public List<String> workImgList;
    }

    /**
     * The teacher's comment: text, a voice clip URL with its size as a long, the comment time as a
     * string, and image URLs.
     */
    public class HomeworkTeacherComment {
        @SerializedName("workVoiceSubmitId")
        public int workVoiceSubmitId;
        @SerializedName("teacherId")
        public int teacherId;
        @SerializedName("teacherName")
        public String teacherName;
        @SerializedName("teacherCommentVoiceSize")
        public long teacherCommentVoiceSize;
        @SerializedName("teacherComment")
        public String teacherComment;
        @SerializedName("teacherCommentTime")
        public String teacherCommentTime;
        @SerializedName("teacherCommentVoiceUrl")
        public String teacherCommentVoiceUrl;
        @SerializedName("teacherCommentImgList")
        public List<String> teacherCommentImgList;
    }

    /**
     * The student's answer: text, a voice clip with its size, image URLs, and the submitter's
     * name, avatar and ids; workVoiceSubmitId is the same key the teacher comment also carries.
     */
    public class HomeworkStudentSubmit {
        @SerializedName("workVoiceSubmitId")
        public int workVoiceSubmitId;
        @SerializedName("studentId")
        public int studentId;
        @SerializedName("submitTime")
        public String submitTime;
        @SerializedName("answerContent")
        public String answerContent;
        @SerializedName("answerVoiceUrl")
        public String answerVoiceUrl;
        @SerializedName("answerVoiceSize")
        public long answerVoiceSize;
        @SerializedName("answerImgList")
        public List<String> answerImgList;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userId")
        public int userId;
    }
}
