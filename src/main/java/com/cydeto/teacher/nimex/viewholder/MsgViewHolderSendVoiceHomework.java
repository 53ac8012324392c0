/*
 * Shows a sent voice homework message with the title from a SendVoiceHomeworkAttachment, and opens
 * the read_homework route for its workVoiceClassId when tapped. The expiring and rating voice
 * homework cards use the same layout, so tv_title must stay in it for all three.
 * inflateContentView must cache tv_title before bindContentView sets its text. Receipts are not
 * shown.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.SendVoiceHomeworkAttachment;

public class MsgViewHolderSendVoiceHomework extends MsgViewHolderBase {

    private TextView tv_title;

    public MsgViewHolderSendVoiceHomework(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        SendVoiceHomeworkAttachment attachment = (SendVoiceHomeworkAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
    }

    @Override
    protected void onItemClick() {
        SendVoiceHomeworkAttachment attachment = (SendVoiceHomeworkAttachment) message.getAttachment();
        Routers.open(context, "cydeto_teacher://read_homework?workId=" + attachment.getWorkVoiceClassId());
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
