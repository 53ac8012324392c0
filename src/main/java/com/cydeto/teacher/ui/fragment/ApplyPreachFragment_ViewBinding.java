/*
 * Connects each view field of ApplyPreachFragment to the view with the same id under a given root
 * view, and later releases those views. The constructor looks up every id, checks that the view
 * exists and has the declared class, and assigns it to the fragment. unbind drops the fragment
 * reference and sets each of those fields back to null, so it can succeed only once per binding.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyPreachFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private ApplyPreachFragment target;

    /**
     * Must run before the fragment's own code reads a bound field, such as initView using
     * rl_toolBar and the clickable rows. Each lookup requires the id to exist under source with
     * the named type; the quoted field text is what ButterKnife's helper puts in its error when
     * the lookup fails.
     */
    public ApplyPreachFragment_ViewBinding(ApplyPreachFragment target, View source) {
        this.target = target;

        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
        target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_class_warning = Utils.findRequiredViewAsType(source, R.id.tv_class_warning, "field 'tv_class_warning'", TextView.class);
        target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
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
    }

    @Override
    public void unbind() {
        // The target is copied and the member nulled before any field is touched, so a repeat call
        // hits the exception instead of clearing the fields twice.
        ApplyPreachFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the layout's views from the fragment. Any code on
        // the fragment that reads these fields after this point will get null.
        target.tv_cancel = null;
        target.scrollView = null;
        target.rl_toolBar = null;
        target.tv_apply = null;
        target.rl_class = null;
        target.tv_class = null;
        target.tv_class_warning = null;
        target.rl_teacher = null;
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
    }
}
