package com.cydeto.imlib.business.session.viewholder;

import android.widget.TextView;

import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;

/**
 * A text message (and a custom one that no holder is registered for: its text).
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(message.getContent());
    }
}
