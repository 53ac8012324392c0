/*
 * Looks up the exam screen's seven annotated views in a source view, assigns them to the
 * activity's fields, and nulls them again on unbind. The one-argument constructor uses the
 * window's decor view, so the content layout must be set first.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ExamActivity_ViewBinding implements Unbinder {
    private ExamActivity target;

    @UiThread
    public ExamActivity_ViewBinding(ExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamActivity_ViewBinding(ExamActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, with the field name
        // in the message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        target.rv_exams = Utils.findRequiredViewAsType(source, R.id.rv_exams, "field 'rv_exams'", RecyclerView.class);
        target.iv_wait_publish = Utils.findRequiredViewAsType(source, R.id.iv_wait_publish, "field 'iv_wait_publish'", ImageView.class);
        target.iv_finished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'iv_finished'", ImageView.class);
        target.tv_finished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tv_finished'", TextView.class);
        target.tv_wait_publish = Utils.findRequiredViewAsType(source, R.id.tv_wait_publish, "field 'tv_wait_publish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamActivity target = this.target;
        // Unbind works once; after the target is cleared a second call throws. Nulling the fields
        // drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_publish = null;
        target.rv_exams = null;
        target.iv_wait_publish = null;
        target.iv_finished = null;
        target.tv_finished = null;
        target.tv_wait_publish = null;
    }
}
