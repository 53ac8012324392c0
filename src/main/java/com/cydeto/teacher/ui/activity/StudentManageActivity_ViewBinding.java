/*
 * Binds StudentManageActivity's back button, student list and empty-state layout from a root view,
 * and sets them back to null on unbind. The one-argument form searches the window decor view, and
 * unbind may run only once.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class StudentManageActivity_ViewBinding implements Unbinder {
    private StudentManageActivity target;

    public StudentManageActivity_ViewBinding(StudentManageActivity target) {
        // Uses the window decor view as search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public StudentManageActivity_ViewBinding(StudentManageActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Each lookup fails with an exception naming the field if the id is missing from source or
        // has another view type.
        target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StudentManageActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.rv_student = null;
        target.ll_no_data = null;
    }
}
