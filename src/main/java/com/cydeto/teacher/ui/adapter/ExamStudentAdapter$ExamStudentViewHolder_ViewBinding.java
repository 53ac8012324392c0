/*
 * Looks up the five views of an exam-student row (avatar, name, phone, score, state) in the given
 * view and stores them on the holder; unbind nulls each of them and forgets the holder.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class ExamStudentAdapter$ExamStudentViewHolder_ViewBinding implements Unbinder {
  private ExamStudentAdapter.ExamStudentViewHolder target;

  public ExamStudentAdapter$ExamStudentViewHolder_ViewBinding(ExamStudentAdapter.ExamStudentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or names a view of another
    // type, so the layout must contain all five with these types.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamStudentAdapter.ExamStudentViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_score = null;
    target.tv_state = null;
  }
}
