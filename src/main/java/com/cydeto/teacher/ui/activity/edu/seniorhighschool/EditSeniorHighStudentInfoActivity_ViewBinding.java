/*
 * Binds the fifteen views of EditSeniorHighStudentInfoActivity by id and clears them again.
 * Lookups run under the given root, or under the window's decor view when only the activity is
 * passed. Each lookup fails at once if the id is missing from the layout or the view has a
 * different type, and the error names the field. unbind nulls every field so the activity stops
 * referencing its views, and it may be called only once.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditSeniorHighStudentInfoActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; the check in unbind relies on this.
     */
    private EditSeniorHighStudentInfoActivity target;

    public EditSeniorHighStudentInfoActivity_ViewBinding(EditSeniorHighStudentInfoActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public EditSeniorHighStudentInfoActivity_ViewBinding(EditSeniorHighStudentInfoActivity target, View source) {
        this.target = target;

        // The description string is used only in the error raised for a missing or mistyped view.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_student_name = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'et_student_name'", EditText.class);
        target.rl_school = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rl_school'", RelativeLayout.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.et_parent_name = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'et_parent_name'", EditText.class);
        target.et_parent_phone_number = Utils.findRequiredViewAsType(source, R.id.et_parent_phone_number, "field 'et_parent_phone_number'", EditText.class);
        target.rl_parents_meeting = Utils.findRequiredViewAsType(source, R.id.rl_parents_meeting, "field 'rl_parents_meeting'", RelativeLayout.class);
        target.tv_parents_meeting = Utils.findRequiredViewAsType(source, R.id.tv_parents_meeting, "field 'tv_parents_meeting'", TextView.class);
        target.rl_english_score = Utils.findRequiredViewAsType(source, R.id.rl_english_score, "field 'rl_english_score'", RelativeLayout.class);
        target.tv_english_score = Utils.findRequiredViewAsType(source, R.id.tv_english_score, "field 'tv_english_score'", TextView.class);
        target.rl_willingness = Utils.findRequiredViewAsType(source, R.id.rl_willingness, "field 'rl_willingness'", RelativeLayout.class);
        target.tv_willingness = Utils.findRequiredViewAsType(source, R.id.tv_willingness, "field 'tv_willingness'", TextView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
        EditSeniorHighStudentInfoActivity target = this.target;
        // Guards against a second unbind, because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field leaves the activity holding no references to its views.
        target.iv_back = null;
        target.et_student_name = null;
        target.rl_school = null;
        target.tv_school_name = null;
        target.rl_class = null;
        target.tv_class_name = null;
        target.et_parent_name = null;
        target.et_parent_phone_number = null;
        target.rl_parents_meeting = null;
        target.tv_parents_meeting = null;
        target.rl_english_score = null;
        target.tv_english_score = null;
        target.rl_willingness = null;
        target.tv_willingness = null;
        target.tv_save = null;
    }
}
