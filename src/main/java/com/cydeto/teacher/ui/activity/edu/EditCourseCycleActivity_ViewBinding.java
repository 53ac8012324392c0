/*
 * Binds the four views of an EditCourseCycleActivity to its fields by looking each resource id up
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Unbind may run once only, because the target
 * reference is dropped on the first call.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditCourseCycleActivity_ViewBinding implements Unbinder {
    private EditCourseCycleActivity target;

    public EditCourseCycleActivity_ViewBinding(EditCourseCycleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCourseCycleActivity_ViewBinding(EditCourseCycleActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_cycle = Utils.findRequiredViewAsType(source, R.id.et_cycle, "field 'et_cycle'", EditText.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    }

    @Override
    public void unbind() {
        EditCourseCycleActivity target = this.target;
        // A second unbind call finds the target already dropped and fails here instead of clearing
        // the fields silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_cycle = null;
        target.iv_clear = null;
        target.tv_finish = null;
    }
}
