package com.cydeto.teacher.nimex.attachment;

/**
 * These are the type codes packed with each payload. Each must stay unique so that attachments
 * remain distinguishable.
 */
public interface CustomAttachmentType {
    // 签到
    int SIGN_IN = 1;
    // 点评
    int RATING = 3;
    // 集计推送成绩
    int COLLECT_SCORE = 4;
    //课程
    int COURSE = 5;
    // 邀请学生上专属课
    int INVITE_STUDENT = 6;
    //广告
    int ADVERTISING = 7;
    // 老师端-课件/作业批改提醒,通知
    int T_READ_HOMEWORK_REMIND = 9;
    // 语音作业布置提醒
    int S_VOICE_HOMEWORK_SEND = 10;
    // 语音作业过期提醒
    int S_VOICE_HOMEWORK_EXPIRES = 12;
    // 语音作业点评提醒
    int S_VOICE_HOMEWORK_RATING = 11;
    // 月考开放提醒
    int S_MONTH_EXAM = 17;
}
