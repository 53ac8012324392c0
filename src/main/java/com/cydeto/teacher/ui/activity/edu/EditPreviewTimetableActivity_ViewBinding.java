/*
 * Wires the twenty-two view fields of EditPreviewTimetableActivity to the views with matching
 * resource ids, and sets them back to null in unbind. Lookup happens once, in the constructor, so
 * the activity's content view must already be set when a binding is created. After unbind, every
 * one of these fields on the activity reads null.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditPreviewTimetableActivity_ViewBinding implements Unbinder {
    private EditPreviewTimetableActivity target;

    /**
     * Uses the decor view as root, so ids anywhere in the activity's window, the title bar
     * included, can be found.
     */
    public EditPreviewTimetableActivity_ViewBinding(EditPreviewTimetableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is absent under source or its
     * view is not of the given class. A layout that drops or retypes one of these ids therefore
     * fails at bind time rather than later in a click handler.
     */
    public EditPreviewTimetableActivity_ViewBinding(EditPreviewTimetableActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_class_warning = Utils.findRequiredViewAsType(source, R.id.tv_class_warning, "field 'tv_class_warning'", TextView.class);
        target.rl_select_teacher = Utils.findRequiredViewAsType(source, R.id.rl_select_teacher, "field 'rl_select_teacher'", RelativeLayout.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
        target.tv_teacher_warning = Utils.findRequiredViewAsType(source, R.id.tv_teacher_warning, "field 'tv_teacher_warning'", TextView.class);
        target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_date_warning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tv_date_warning'", TextView.class);
        target.ll_begin_time = Utils.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'll_begin_time'", LinearLayout.class);
        target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
        target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_time_warning = Utils.findRequiredViewAsType(source, R.id.tv_time_warning, "field 'tv_time_warning'", TextView.class);
        target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_address_warning = Utils.findRequiredViewAsType(source, R.id.tv_address_warning, "field 'tv_address_warning'", TextView.class);
        target.rl_classroom = Utils.findRequiredViewAsType(source, R.id.rl_classroom, "field 'rl_classroom'", RelativeLayout.class);
        target.tv_classroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
        target.tv_classroom_warning = Utils.findRequiredViewAsType(source, R.id.tv_classroom_warning, "field 'tv_classroom_warning'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the reference cleared before the fields, so a
        // repeated unbind reaches the exception below instead of clearing the fields twice.
        EditPreviewTimetableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, which drops the activity's hold on
        // its views; this list must match the constructor's field for field.
        target.iv_back = null;
        target.tv_class = null;
        target.tv_class_warning = null;
        target.rl_select_teacher = null;
        target.tv_teacher = null;
        target.tv_teacher_warning = null;
        target.ll_date = null;
        target.tv_date = null;
        target.tv_date_warning = null;
        target.ll_begin_time = null;
        target.tv_begin_time = null;
        target.ll_end_time = null;
        target.tv_end_time = null;
        target.tv_time_warning = null;
        target.rl_address = null;
        target.tv_address = null;
        target.tv_address_warning = null;
        target.rl_classroom = null;
        target.tv_classroom = null;
        target.tv_classroom_warning = null;
        target.tv_delete = null;
        target.tv_yes = null;
    }
}
