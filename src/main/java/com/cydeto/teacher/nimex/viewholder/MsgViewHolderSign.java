/*
 * Shows a sign message as the fixed sign layout on the invite-student selector background. With
 * both hooks empty, no views are looked up and nothing from the message or its attachment is read.
 */
package com.cydeto.teacher.nimex.viewholder;

import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;

public class MsgViewHolderSign extends MsgViewHolderBase {

    public MsgViewHolderSign(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_sign;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.selector_message_invite_student_bg;
    }
}
