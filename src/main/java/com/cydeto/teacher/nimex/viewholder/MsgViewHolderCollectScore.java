/*
 * Shows a message item whose content is the fixed collect-score layout. Both hooks are empty, so
 * no views are looked up and nothing from the message or its attachment is read.
 */
package com.cydeto.teacher.nimex.viewholder;

import com.cydeto.imlib.business.session.viewholder.MsgViewHolderBase;
import com.cydeto.imlib.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cydeto.teacher.R;

public class MsgViewHolderCollectScore extends MsgViewHolderBase {

    public MsgViewHolderCollectScore(BaseMultiItemFetchLoadAdapter adapter) {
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
        return R.layout.item_message_collect_score;
    }
}
