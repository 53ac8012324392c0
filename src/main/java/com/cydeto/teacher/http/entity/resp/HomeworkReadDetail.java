/*
 * Holds one homework's text content, voice clip and images, together with each student's submit
 * and read-over state.
 */
package com.cydeto.teacher.http.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkReadDetail {

    @SerializedName("teacherId")
    public int teacherId;
    /**
     * Filled from the key workVoiceClassId; the Java name homeworkId does not change which key is
     * read.
     */
    @SerializedName("workVoiceClassId")
    public int homeworkId;
    @SerializedName("pushTime")
    public String pushTime;
    @SerializedName("title")
    public String title;
    @SerializedName("workContent")
    public String workContent;
    /**
     * Filled from the key videoSize, even though the field is named voiceSize.
     */
    @SerializedName("videoSize")
    public long voiceSize;
    @SerializedName("voiceUrl")
    public String voiceUrl;
    @SerializedName("imgList")
    public List<String> imgList;
    @SerializedName("submitList")
    public List<SubmitStudent> submitStudents;

    /**
     * One student's row; submitState and readOverState are raw int codes, and workVoiceSubmitId
     * identifies that student's submission.
     */
    public class SubmitStudent {
        @SerializedName("workVoiceSubmitId")
        public int workVoiceSubmitId;
        @SerializedName("userId")
        public int userId;
        @SerializedName("userName")
        public String userName;
        @SerializedName("submitState")
        public int submitState;
        @SerializedName("readOverState")
        public int readOverState;
        @SerializedName("studentId")
        public int studentId;
    }
}
