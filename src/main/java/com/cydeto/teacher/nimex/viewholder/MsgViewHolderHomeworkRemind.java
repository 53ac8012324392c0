/*
 * Displays a reminder card for reading homework and hides avatarLeft. The card's title and
 * abstract come from a ReadHomeworkRemindAttachment, and a tap opens the read_homework route for
 * the attachment's workVoiceClassId. inflateContentView caches the views that bindContentView
 * writes into, so it must run first. This card overrides no background method and only disables
 * the receipt display.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.view.View;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.ReadHomeworkRemindAttachment;

public class MsgViewHolderHomeworkRemind extends MsgViewHolderBase {

    private TextView tv_title;
    private TextView tv_content;

    public MsgViewHolderHomeworkRemind(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        avatarLeft.setVisibility(View.GONE);

        ReadHomeworkRemindAttachment attachment = (ReadHomeworkRemindAttachment) message.getAttachment();
        tv_title.setText(attachment.getMsgTitle());
        tv_content.setText(attachment.getMsgAbstract());
    }

    @Override
    protected void onItemClick() {
        ReadHomeworkRemindAttachment attachment = (ReadHomeworkRemindAttachment) message.getAttachment();
        Routers.open(context, "cydeto_teacher://read_homework?workId=" + attachment.getWorkVoiceClassId());
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_homework_remind;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
