/*
 * Binds TimetableListActivity's refresh layout, timetable list, back button and empty-state layout
 * from a root view, and nulls them on unbind. Each lookup checks the id and the expected view
 * type. unbind may run once only.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class TimetableListActivity_ViewBinding implements Unbinder {
    private TimetableListActivity target;

    public TimetableListActivity_ViewBinding(TimetableListActivity target) {
        // Uses the window decor view as root, so the content view must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public TimetableListActivity_ViewBinding(TimetableListActivity target, View source) {
        this.target = target;

        // The refresh container must be a SmartRefreshLayout, or the typed lookup throws with the
        // field name in its message.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_timetable_list = Utils.findRequiredViewAsType(source, R.id.rv_timetable_list, "field 'rv_timetable_list'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TimetableListActivity target = this.target;
        // target was cleared by the first unbind, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.rv_timetable_list = null;
        target.iv_back = null;
        target.ll_no_data = null;
    }
}
