/*
 * Shows a voice homework message whose title comes from an ExpiresVoiceHomeworkAttachment and, on
 * tap, opens the read_homework route for the attachment's workVoiceClassId. It reuses the send
 * voice homework layout, so tv_title has to exist in that layout. It also turns off the receipt
 * display.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.ExpiresVoiceHomeworkAttachment;

public class MsgViewHolderExpiresVoiceHomework extends MsgViewHolderBase {

    private TextView tv_title;

    public MsgViewHolderExpiresVoiceHomework(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        ExpiresVoiceHomeworkAttachment attachment = (ExpiresVoiceHomeworkAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
    }

    @Override
    protected void onItemClick() {
        ExpiresVoiceHomeworkAttachment attachment = (ExpiresVoiceHomeworkAttachment) message.getAttachment();
        Routers.open(context, "cydeto_teacher://read_homework?workId=" + attachment.getWorkVoiceClassId());
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_send_voice_homework;
    }

    @Override
    protected int rightBackground() {
        // Supplies the white shape drawable as the right-side background resource.
        return R.drawable.shape_item_white_bg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
