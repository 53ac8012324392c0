/*
 * Binds the student name label and the score input of one batch score row into the holder by id,
 * and nulls both fields on unbind. A lookup throws if its id is missing, and calling unbind twice
 * throws because the first call clears the target.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BatchScoreAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  private BatchScoreAdapter.ScoreViewHolder target;

  public BatchScoreAdapter$ScoreViewHolder_ViewBinding(BatchScoreAdapter.ScoreViewHolder target,
      View source) {
    this.target = target;

    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
  }

  @Override
  public void unbind() {
    BatchScoreAdapter.ScoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_student_name = null;
    target.et_score = null;
  }
}
