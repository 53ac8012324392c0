/*
 * Converts custom message payloads between JSON and attachments. parse reads the integer type,
 * builds the matching attachment class with that type, and lets it fill its own fields from the
 * data object. packData builds the same shape of object from a type and its data. An unknown type
 * returns null before any data is read. This switch and the holder registrations in
 * TeacherApplication cover the same eleven types.
 */
package com.cydeto.teacher.nimex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydeto.teacher.nimex.attachment.AdvertisingAttachment;
import com.cydeto.teacher.nimex.attachment.CollectScoreAttachment;
import com.cydeto.teacher.nimex.attachment.CourseAttachment;
import com.cydeto.teacher.nimex.attachment.CustomAttachment;
import com.cydeto.teacher.nimex.attachment.CustomAttachmentType;
import com.cydeto.teacher.nimex.attachment.ExpiresVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.nimex.attachment.MonthExamAttachment;
import com.cydeto.teacher.nimex.attachment.RatingAttachment;
import com.cydeto.teacher.nimex.attachment.RatingVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.ReadHomeworkRemindAttachment;
import com.cydeto.teacher.nimex.attachment.SendVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.SignAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * A custom message's payload is {"type": N, "data": {...}}: the type (CustomAttachmentType) picks the attachment,
 * which reads its fields from data. An unknown type gives no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // A string that is not valid JSON throws out of parse from here.
        JSONObject object = JSON.parseObject(json);
        // A payload without a type reads as 0, which goes to the default case unless some type
        // constant equals 0.
        int type = object.getIntValue(KEY_TYPE);
        CustomAttachment attachment;
        switch (type) {
            case CustomAttachmentType.SIGN_IN:
                attachment = new SignAttachment(type);
                break;
            case CustomAttachmentType.RATING:
                attachment = new RatingAttachment(type);
                break;
            case CustomAttachmentType.COLLECT_SCORE:
                attachment = new CollectScoreAttachment(type);
                break;
            case CustomAttachmentType.COURSE:
                attachment = new CourseAttachment(type);
                break;
            case CustomAttachmentType.INVITE_STUDENT:
                attachment = new InviteStudentAttachment(type);
                break;
            case CustomAttachmentType.ADVERTISING:
                attachment = new AdvertisingAttachment(type);
                break;
            case CustomAttachmentType.T_READ_HOMEWORK_REMIND:
                attachment = new ReadHomeworkRemindAttachment(type);
                break;
            case CustomAttachmentType.S_VOICE_HOMEWORK_SEND:
                attachment = new SendVoiceHomeworkAttachment(type);
                break;
            case CustomAttachmentType.S_VOICE_HOMEWORK_EXPIRES:
                attachment = new ExpiresVoiceHomeworkAttachment(type);
                break;
            case CustomAttachmentType.S_VOICE_HOMEWORK_RATING:
                attachment = new RatingVoiceHomeworkAttachment(type);
                break;
            case CustomAttachmentType.S_MONTH_EXAM:
                attachment = new MonthExamAttachment(type);
                break;
            default:
                return null;
        }
        // A payload without data hands null to fromJson. packData leaves data out when it is null,
        // so for example packData(t, null) gives only {"type":t}, and parsing that passes null to
        // the attachment.
        attachment.fromJson(object.getJSONObject(KEY_DATA));
        return attachment;
    }

    /**
     * Builds the payload that parse reads back: packData(t, d) gives {"type":t,"data":d}. The data
     * key is left out entirely when d is null.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
