/*
 * Binds the twelve views StudentInfoActivity marks with @BindView by looking each one up by id in
 * a source view and storing it in the matching field, and releases them again in unbind. A missing
 * id or a view of the wrong type stops the binding with an exception that names the field. unbind
 * can run only once. Afterwards the activity's view fields are null again, so code that still
 * touches them would hit null.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class StudentInfoActivity_ViewBinding implements Unbinder {
    private StudentInfoActivity target;

    @UiThread
    public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
        // The window decor view is the root searched, so ids anywhere in the activity's content
        // can be resolved.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInfoActivity_ViewBinding(StudentInfoActivity target, View source) {
        // target is kept so that unbind can later clear the fields of this same activity.
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // civ_head is cast to the app's CircleImageView, so the layout must use that class for
        // this id or the lookup throws.
        target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
        target.tv_university = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tv_university'", TextView.class);
        target.tv_college = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tv_college'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
        target.tv_sendMsg = Utils.findRequiredViewAsType(source, R.id.tv_sendMsg, "field 'tv_sendMsg'", TextView.class);
        target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
        // rl_modify_student_phone must be a RelativeLayout in the layout, for the same reason.
        target.rl_modify_student_phone = Utils.findRequiredViewAsType(source, R.id.rl_modify_student_phone, "field 'rl_modify_student_phone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentInfoActivity target = this.target;
        // Copying target into a local first lets this guard detect a repeated unbind; the field is
        // cleared before the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its view hierarchy.
        target.iv_back = null;
        target.civ_head = null;
        target.tv_student_name = null;
        target.tv_phone = null;
        target.tv_signature = null;
        target.rv_products = null;
        target.tv_university = null;
        target.tv_college = null;
        target.tv_invite = null;
        target.tv_sendMsg = null;
        target.tv_remove = null;
        target.rl_modify_student_phone = null;
    }
}
