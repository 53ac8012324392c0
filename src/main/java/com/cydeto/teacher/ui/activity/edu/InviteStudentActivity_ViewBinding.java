/*
 * Binds the four annotated views of InviteStudentActivity by id and releases them on unbind.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class InviteStudentActivity_ViewBinding implements Unbinder {
    private InviteStudentActivity target;

    /**
     * Uses the window's decor view, so the activity's content view must be set first.
     */
    public InviteStudentActivity_ViewBinding(InviteStudentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteStudentActivity_ViewBinding(InviteStudentActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is absent or the view has
        // another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw; after it all four fields are null.
        InviteStudentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.rl_search = null;
        target.rv_student = null;
        target.ll_no_data = null;
    }
}
