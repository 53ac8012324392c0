/*
 * Fills the five text views of a BookFlowRecordAdapter row holder from the row view: stock label,
 * record time, operator, change amount and current stock. unbind nulls them again. A missing ID or
 * a view of another type makes the lookup throw while the holder is being built.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookFlowRecordAdapter$FlowRecordViewHolder_ViewBinding implements Unbinder {
    private BookFlowRecordAdapter.FlowRecordViewHolder target;

    @UiThread
    public BookFlowRecordAdapter$FlowRecordViewHolder_ViewBinding(BookFlowRecordAdapter.FlowRecordViewHolder target, View source) {
        this.target = target;

        target.tv_stock_label = Utils.findRequiredViewAsType(source, R.id.tv_stock_label, "field 'tv_stock_label'", TextView.class);
        target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
        target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
        target.tv_change_value = Utils.findRequiredViewAsType(source, R.id.tv_change_value, "field 'tv_change_value'", TextView.class);
        target.tv_current_value = Utils.findRequiredViewAsType(source, R.id.tv_current_value, "field 'tv_current_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFlowRecordAdapter.FlowRecordViewHolder target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_stock_label = null;
        target.tv_record_time = null;
        target.tv_operator = null;
        target.tv_change_value = null;
        target.tv_current_value = null;
    }
}
