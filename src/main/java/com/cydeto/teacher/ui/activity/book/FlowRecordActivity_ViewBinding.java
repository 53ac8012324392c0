/*
 * Binds FlowRecordActivity's four view fields by id from a root view, which defaults to the
 * activity's decor view, and clears them in unbind. Each lookup throws if its view is missing or
 * of the wrong type, and a second unbind throws IllegalStateException because the first call nulls
 * target.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class FlowRecordActivity_ViewBinding implements Unbinder {
    private FlowRecordActivity target;

    public FlowRecordActivity_ViewBinding(FlowRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlowRecordActivity_ViewBinding(FlowRecordActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // This view must resolve to a SmartRefreshLayout, since initView sets its refresh listener
        // and getData calls finishRefresh on it.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_flow_record = Utils.findRequiredViewAsType(source, R.id.rv_flow_record, "field 'rv_flow_record'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the fields lets the null check catch any repeated call.
        FlowRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.refresh_layout = null;
        target.rv_flow_record = null;
        target.ll_no_data = null;
    }
}
