/*
 * Binds the three views of BatchInputScoreActivity by id and clears them again. The one-argument
 * constructor looks them up under the window's decor view. Each lookup fails if the id is missing
 * or the view has another type. unbind nulls the fields and can run only once.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BatchInputScoreActivity_ViewBinding implements Unbinder {
    private BatchInputScoreActivity target;

    public BatchInputScoreActivity_ViewBinding(BatchInputScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchInputScoreActivity_ViewBinding(BatchInputScoreActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
        target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BatchInputScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.iv_back = null;
        target.tv_input = null;
        target.rv_student = null;
    }
}
