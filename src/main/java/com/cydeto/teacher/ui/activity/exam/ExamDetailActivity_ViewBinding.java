/*
 * Links ExamDetailActivity's annotated view fields to the views in its layout, and releases them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Each lookup throws with the field name in its message when the id
 * is missing or the view has a different type. unbind works once: it drops the target and nulls
 * all fourteen view fields, and a second call throws IllegalStateException.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ExamDetailActivity_ViewBinding implements Unbinder {
  private ExamDetailActivity target;

  public ExamDetailActivity_ViewBinding(ExamDetailActivity target) {
    // The decor view is the root of the whole window, so it only has these views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamDetailActivity_ViewBinding(ExamDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    target.tv_exam_title = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tv_exam_title'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_submit_count = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tv_submit_count'", TextView.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_time_remaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tv_time_remaining'", TextView.class);
    target.tv_avg_score = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tv_avg_score'", TextView.class);
    target.tv_add_student = Utils.findRequiredViewAsType(source, R.id.tv_add_student, "field 'tv_add_student'", TextView.class);
    target.tv_input_score = Utils.findRequiredViewAsType(source, R.id.tv_input_score, "field 'tv_input_score'", TextView.class);
    target.tv_view_test_paper = Utils.findRequiredViewAsType(source, R.id.tv_view_test_paper, "field 'tv_view_test_paper'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamDetailActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind fails here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after their hierarchy is torn down.
    target.iv_back = null;
    target.rv_student = null;
    target.tv_exam_title = null;
    target.tv_class_name = null;
    target.tv_submit_count = null;
    target.tv_expiration_date = null;
    target.tv_status = null;
    target.tv_date = null;
    target.tv_delete = null;
    target.tv_time_remaining = null;
    target.tv_avg_score = null;
    target.tv_add_student = null;
    target.tv_input_score = null;
    target.tv_view_test_paper = null;
  }
}
