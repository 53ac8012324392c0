/*
 * Looks up, inside a root view, each view that StudentInfoActivity's fields point at, and stores
 * it on the activity. unbind clears those fields again. The one-argument constructor searches the
 * window's decor view, so it needs the activity's content view to be set already. unbind works
 * once; a second call throws.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class StudentInfoActivity_ViewBinding implements Unbinder {
    private StudentInfoActivity target;

    public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
        // Delegates with the window's decor view as root, so every lookup searches the whole
        // window hierarchy of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public StudentInfoActivity_ViewBinding(StudentInfoActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from
        // source or the view found has a different type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The view with this id must be the app's CircleImageView, or the typed lookup fails.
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
        // This id must be a RelativeLayout in the layout, not just any view, because the lookup
        // checks the type.
        target.rl_modify_student_phone = Utils.findRequiredViewAsType(source, R.id.rl_modify_student_phone, "field 'rl_modify_student_phone'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StudentInfoActivity target = this.target;
        // The first unbind cleared this.target, so any later call stops here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are all null, so any later use of them in the
        // activity meets null.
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
