/*
 * Binds the eight text views of a finished-exam row to the holder's fields by id and nulls them on
 * unbind. It uses the same item_exam layout as the flat exam list but also requires tv_avg_score,
 * so that layout must contain all eight ids.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ExamFinishedAdapter$ExamViewHolder_ViewBinding implements Unbinder {
  private ExamFinishedAdapter.ExamViewHolder target;

  @UiThread
  public ExamFinishedAdapter$ExamViewHolder_ViewBinding(ExamFinishedAdapter.ExamViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or mismatched view type fails with an exception naming the field.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_submit_count = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tv_submit_count'", TextView.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time_remaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tv_time_remaining'", TextView.class);
    // This is the one lookup the flat exam list's holder does not make; it is the label that shows
    // the average score.
    target.tv_avg_score = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'tv_avg_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFinishedAdapter.ExamViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_title = null;
    target.tv_class_name = null;
    target.tv_submit_count = null;
    target.tv_expiration_date = null;
    target.tv_status = null;
    target.tv_time_remaining = null;
    target.tv_avg_score = null;
  }
}
