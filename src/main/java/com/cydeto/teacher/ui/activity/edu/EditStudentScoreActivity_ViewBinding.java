/*
 * Binds the eight annotated view fields of EditStudentScoreActivity by id and clears them again on
 * unbind.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditStudentScoreActivity_ViewBinding implements Unbinder {
    private EditStudentScoreActivity target;

    /**
     * Looks views up from the activity window's decor view, so it must run after the layout has
     * been set.
     */
    public EditStudentScoreActivity_ViewBinding(EditStudentScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditStudentScoreActivity_ViewBinding(EditStudentScoreActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or has another
        // view type, so every id here must exist in the layout with that type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_state = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
        target.et_english_score = Utils.findRequiredViewAsType(source, R.id.et_english_score, "field 'et_english_score'", EditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes a second unbind throw instead of clearing twice.
        // Afterwards the activity's view fields are null and must not be used.
        EditStudentScoreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.rl_state = null;
        target.tv_state = null;
        target.et_score = null;
        target.et_english_score = null;
        target.tv_save = null;
        target.rl_score = null;
    }
}
