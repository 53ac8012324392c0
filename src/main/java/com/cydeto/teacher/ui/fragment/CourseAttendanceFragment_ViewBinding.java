/*
 * Fills CourseAttendanceFragment's list, replace-sign label and no-data layout by resource id, and
 * findRequiredViewAsType fails if a view is missing or of another type. unbind nulls all three
 * fields once; calling it again throws IllegalStateException because target is already null.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class CourseAttendanceFragment_ViewBinding implements Unbinder {
    private CourseAttendanceFragment target;

    public CourseAttendanceFragment_ViewBinding(CourseAttendanceFragment target, View source) {
        this.target = target;

        target.rv_attendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rv_attendance'", RecyclerView.class);
        target.tv_replace_sign = Utils.findRequiredViewAsType(source, R.id.tv_replace_sign, "field 'tv_replace_sign'", TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseAttendanceFragment target = this.target;
        // target becomes null only through a previous unbind, so this rejects a second release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_attendance = null;
        target.tv_replace_sign = null;
        target.ll_no_data = null;
    }
}
