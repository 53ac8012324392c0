/*
 * Binds the views of the class transaction detail screen into fields of
 * ClassTransactionDetailActivity and later releases them. The constructor looks up each view by
 * its resource id under a root view and assigns it to the matching activity field; unbind sets
 * every one of those fields back to null. The layout must already be in place when the binding is
 * built, since each lookup is required, and unbind may run only once per instance.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class ClassTransactionDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays set until unbind, and null afterwards marks this binding
     * as already cleared.
     */
    private ClassTransactionDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's window
     * can be found; the window must already hold the inflated layout.
     */
    public ClassTransactionDetailActivity_ViewBinding(ClassTransactionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: Butter Knife's Utils throws if an id is absent under source or the
     * view is not of the requested class, naming the quoted field in the message, so once this
     * constructor returns all bound fields are non-null.
     */
    public ClassTransactionDetailActivity_ViewBinding(ClassTransactionDetailActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_handle_state_big = Utils.findRequiredViewAsType(source, R.id.iv_handle_state_big, "field 'iv_handle_state_big'", ImageView.class);
        target.civ_head_big = Utils.findRequiredViewAsType(source, R.id.civ_head_big, "field 'civ_head_big'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_branch_school = Utils.findRequiredViewAsType(source, R.id.tv_branch_school, "field 'tv_branch_school'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_open_class_date = Utils.findRequiredViewAsType(source, R.id.tv_open_class_date, "field 'tv_open_class_date'", TextView.class);
        target.tv_first_course_start_date = Utils.findRequiredViewAsType(source, R.id.tv_first_course_start_date, "field 'tv_first_course_start_date'", TextView.class);
        target.tv_first_course_end_date = Utils.findRequiredViewAsType(source, R.id.tv_first_course_end_date, "field 'tv_first_course_end_date'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_class_room = Utils.findRequiredViewAsType(source, R.id.tv_class_room, "field 'tv_class_room'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.civ_handler_head = Utils.findRequiredViewAsType(source, R.id.civ_handler_head, "field 'civ_handler_head'", CircleImageView.class);
        target.iv_handle_state = Utils.findRequiredViewAsType(source, R.id.iv_handle_state, "field 'iv_handle_state'", ImageView.class);
        target.tv_handle_state = Utils.findRequiredViewAsType(source, R.id.tv_handle_state, "field 'tv_handle_state'", TextView.class);
        target.tv_handler_name = Utils.findRequiredViewAsType(source, R.id.tv_handler_name, "field 'tv_handler_name'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_handle_date = Utils.findRequiredViewAsType(source, R.id.tv_handle_date, "field 'tv_handle_date'", TextView.class);
        target.civ_initiator_head = Utils.findRequiredViewAsType(source, R.id.civ_initiator_head, "field 'civ_initiator_head'", CircleImageView.class);
        target.tv_initiator_name = Utils.findRequiredViewAsType(source, R.id.tv_initiator_name, "field 'tv_initiator_name'", TextView.class);
        target.tv_initiator_date = Utils.findRequiredViewAsType(source, R.id.tv_initiator_date, "field 'tv_initiator_date'", TextView.class);
        // These two are fetched with findRequiredView, which checks only that the view exists, so
        // they are stored as plain View without a cast.
        target.v_point_1 = Utils.findRequiredView(source, R.id.v_point_1, "field 'v_point_1'");
        target.v_dash_line = Utils.findRequiredView(source, R.id.v_dash_line, "field 'v_dash_line'");
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the activity.
        ClassTransactionDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before nulling the views means any later call fails at the check
        // above.
        this.target = null;

        // Nulls every field set in the constructor, one for one; activity code that reads these
        // fields after unbind sees null.
        target.iv_back = null;
        target.iv_handle_state_big = null;
        target.civ_head_big = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_branch_school = null;
        target.tv_teacher_name = null;
        target.tv_open_class_date = null;
        target.tv_first_course_start_date = null;
        target.tv_first_course_end_date = null;
        target.tv_address = null;
        target.tv_class_room = null;
        target.tv_state = null;
        target.civ_handler_head = null;
        target.iv_handle_state = null;
        target.tv_handle_state = null;
        target.tv_handler_name = null;
        target.tv_remark = null;
        target.tv_handle_date = null;
        target.civ_initiator_head = null;
        target.tv_initiator_name = null;
        target.tv_initiator_date = null;
        target.v_point_1 = null;
        target.v_dash_line = null;
        target.tv_class_name = null;
    }
}
