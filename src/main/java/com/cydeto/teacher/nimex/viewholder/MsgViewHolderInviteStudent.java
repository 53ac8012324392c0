/*
 * Shows a class invitation message that displays only the class name from an
 * InviteStudentAttachment, drawn on the invite-student selector background on the right side.
 * inflateContentView must cache tv_class_name before bindContentView writes into it. No click
 * handler is overridden here.
 */
package com.cydeto.teacher.nimex.viewholder;

import android.widget.TextView;

import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;
import com.cydeto.teacher.nimex.attachment.InviteStudentAttachment;

public class MsgViewHolderInviteStudent extends MsgViewHolderBase {

    private TextView tv_class_name;

    public MsgViewHolderInviteStudent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_class_name = findViewById(R.id.tv_class_name);
    }

    @Override
    protected void bindContentView() {
        // A null attachment makes getClassName throw NullPointerException, and an attachment of
        // any other type fails the cast.
        InviteStudentAttachment attachment = (InviteStudentAttachment) message.getAttachment();
        tv_class_name.setText(attachment.getClassName());
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_invite_student;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.selector_message_invite_student_bg;
    }
}
