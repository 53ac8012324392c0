/*
 * Binds the student info activity's annotated view fields to views found in a source view, and
 * clears them again. The one-argument constructor uses the window's decor view as the source. The
 * two-argument one looks up each field's id and assigns it, and unbind nulls all of them. The
 * binding holds the activity only until unbind, which may be called once.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SeniorHighStudentInfoActivity_ViewBinding implements Unbinder {
    private SeniorHighStudentInfoActivity target;

    @UiThread
    public SeniorHighStudentInfoActivity_ViewBinding(SeniorHighStudentInfoActivity target) {
        // Uses the whole window so ids anywhere in the activity's layout are found; the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeniorHighStudentInfoActivity_ViewBinding(SeniorHighStudentInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, naming the field in the message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_parents_meeting= Utils.findRequiredViewAsType(source, R.id.tv_parents_meeting, "field 'tv_parents_meeting'", TextView.class);
        target.tv_english_score = Utils.findRequiredViewAsType(source, R.id.tv_english_score, "field 'tv_english_score'", TextView.class);
        target.tv_willingness= Utils.findRequiredViewAsType(source, R.id.tv_willingness, "field 'tv_willingness'", TextView.class);
        target.tv_parent_name= Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeniorHighStudentInfoActivity target = this.target;
        // A second unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_student_name = null;
        target.tv_phone = null;
        target.tv_school_name = null;
        target.tv_class = null;
        target.tv_parents_meeting = null;
        target.tv_english_score = null;
        target.tv_willingness = null;
        target.tv_parent_name = null;
        target.tv_edit = null;
    }
}
