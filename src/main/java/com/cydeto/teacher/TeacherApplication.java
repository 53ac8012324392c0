/*
 * Prepares the process when Android creates the application. onCreate sets up the utility library,
 * then the IM UI kit, then the parser that turns custom message payloads into attachments, and
 * then the cards that draw those attachments in the chat. The attachment classes registered here
 * are the same eleven that CustomAttachParser builds, so the parser and these registrations have
 * to be kept in step.
 */
package com.cydeto.teacher;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.nimex.CustomAttachParser;
import com.cydeto.teacher.nimex.attachment.AdvertisingAttachment;
import com.cydeto.teacher.nimex.attachment.CollectScoreAttachment;
import com.cydeto.teacher.nimex.attachment.CourseAttachment;
import com.cydeto.teacher.nimex.attachment.ExpiresVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;
import com.cydeto.teacher.nimex.attachment.MonthExamAttachment;
import com.cydeto.teacher.nimex.attachment.RatingAttachment;
import com.cydeto.teacher.nimex.attachment.RatingVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.ReadHomeworkRemindAttachment;
import com.cydeto.teacher.nimex.attachment.SendVoiceHomeworkAttachment;
import com.cydeto.teacher.nimex.attachment.SignAttachment;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderAdvertising;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderCollectScore;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderCourse;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderExpiresVoiceHomework;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderHomeworkRemind;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderInviteStudent;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderMonthExam;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderRating;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderRatingVoiceHomework;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderSendVoiceHomework;
import com.cydeto.teacher.nimex.viewholder.MsgViewHolderSign;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Sets up what every screen needs: the utilities and the IM kit (with the custom messages' parser and cards).
 */
public class TeacherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        NimUIKit.init(this);
        // The IM service calls this parser to turn each custom message's JSON payload into one of
        // the attachment classes below. A payload whose type the parser does not know gets no
        // attachment.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerMsgViewHolders();
    }

    /** The chat shows each custom message type with its card. */
    private void registerMsgViewHolders() {
        // Each line ties one attachment class to the holder that draws it, and
        // BaseMultiItemFetchLoadAdapter later builds that holder by reflection. A new custom
        // message type needs a case in CustomAttachParser and a line here.
        NimUIKit.registerMsgItemViewHolder(SignAttachment.class, MsgViewHolderSign.class);
        NimUIKit.registerMsgItemViewHolder(RatingAttachment.class, MsgViewHolderRating.class);
        NimUIKit.registerMsgItemViewHolder(CollectScoreAttachment.class, MsgViewHolderCollectScore.class);
        NimUIKit.registerMsgItemViewHolder(CourseAttachment.class, MsgViewHolderCourse.class);
        NimUIKit.registerMsgItemViewHolder(InviteStudentAttachment.class, MsgViewHolderInviteStudent.class);
        NimUIKit.registerMsgItemViewHolder(AdvertisingAttachment.class, MsgViewHolderAdvertising.class);
        NimUIKit.registerMsgItemViewHolder(ReadHomeworkRemindAttachment.class, MsgViewHolderHomeworkRemind.class);
        NimUIKit.registerMsgItemViewHolder(SendVoiceHomeworkAttachment.class, MsgViewHolderSendVoiceHomework.class);
        NimUIKit.registerMsgItemViewHolder(ExpiresVoiceHomeworkAttachment.class, MsgViewHolderExpiresVoiceHomework.class);
        NimUIKit.registerMsgItemViewHolder(RatingVoiceHomeworkAttachment.class, MsgViewHolderRatingVoiceHomework.class);
        NimUIKit.registerMsgItemViewHolder(MonthExamAttachment.class, MsgViewHolderMonthExam.class);
    }
}
