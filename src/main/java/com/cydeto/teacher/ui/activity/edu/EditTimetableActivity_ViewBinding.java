/*
 * Binds the view fields of EditTimetableActivity by id from the activity's window and releases
 * them again in unbind. The binder keeps the activity as its target between the two calls, and
 * unbind refuses to run a second time.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditTimetableActivity_ViewBinding implements Unbinder {
    private EditTimetableActivity target;

    /**
     * The one-argument form uses the window's decor view, so the content view must already be set
     * when it runs.
     */
    public EditTimetableActivity_ViewBinding(EditTimetableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTimetableActivity_ViewBinding(EditTimetableActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws with the quoted
        // field name. That stops the bind before any later field is set.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        // scrollView is typed as the androidx NestedScrollView, so the layout must use that class
        // or a subclass for this cast to pass.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        // The teacher, date, address and classroom ids each come with a matching _warning text
        // view, bound right after the other views of the same name.
        target.rl_select_teacher = Utils.findRequiredViewAsType(source, R.id.rl_select_teacher, "field 'rl_select_teacher'", RelativeLayout.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
        target.tv_teacher_warning = Utils.findRequiredViewAsType(source, R.id.tv_teacher_warning, "field 'tv_teacher_warning'", TextView.class);
        target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_date_warning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tv_date_warning'", TextView.class);
        // Begin and end time have separate containers and text views but share the single
        // tv_time_warning.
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
        // rv_plan_content is bound as a plain RecyclerView; the binding sets no adapter or layout
        // manager on it.
        target.rv_plan_content = Utils.findRequiredViewAsType(source, R.id.rv_plan_content, "field 'rv_plan_content'", RecyclerView.class);
        target.iv_add_content = Utils.findRequiredViewAsType(source, R.id.iv_add_content, "field 'iv_add_content'", ImageView.class);
        target.et_extra_content = Utils.findRequiredViewAsType(source, R.id.et_extra_content, "field 'et_extra_content'", EditText.class);
        target.et_base_content = Utils.findRequiredViewAsType(source, R.id.et_base_content, "field 'et_base_content'", EditText.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    }

    @Override
    public void unbind() {
        // Target is read and cleared before the fields are nulled, so calling unbind twice throws
        // IllegalStateException rather than touching an already released activity.
        EditTimetableActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each of the 27 fields bound in the constructor is nulled here. A field added to the
        // constructor needs a matching line in this list.
        target.iv_back = null;
        target.tv_delete = null;
        target.scrollView = null;
        target.tv_course_type = null;
        target.tv_class = null;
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
        target.rv_plan_content = null;
        target.iv_add_content = null;
        target.et_extra_content = null;
        target.et_base_content = null;
        target.tv_finish = null;
    }
}
