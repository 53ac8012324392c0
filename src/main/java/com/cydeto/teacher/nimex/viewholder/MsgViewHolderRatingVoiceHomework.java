/*
 * Shows a rated voice homework message with the title from a RatingVoiceHomeworkAttachment and, on
 * tap, opens the homework submission detail for its workVoiceSubmitId. It shares the send voice
 * homework layout and the white right-side background with the other voice homework cards, and it
 * hides the receipt. bindContentView depends on tv_title having been found by inflateContentView.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.RatingVoiceHomeworkAttachment;

public class MsgViewHolderRatingVoiceHomework extends MsgViewHolderBase {

    private TextView tv_title;

    public MsgViewHolderRatingVoiceHomework(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        RatingVoiceHomeworkAttachment attachment = (RatingVoiceHomeworkAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
    }

    @Override
    protected void onItemClick() {
        RatingVoiceHomeworkAttachment attachment = (RatingVoiceHomeworkAttachment) message.getAttachment();
        Routers.open(context, "cydeto_teacher://homework_submit_detail?submitId=" + attachment.getWorkVoiceSubmitId());
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_send_voice_homework;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.shape_item_white_bg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
