/*
 * Finds the year-month TextView in a month header row and stores it in the holder's tv_year_month
 * field; unbind nulls that field and the holder reference. Binding fails with an exception naming
 * the field if item_finished_exam_month lacks the id.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ExamFinishedAdapter$ExamFinishedMonthViewHolder_ViewBinding implements Unbinder {
  private ExamFinishedAdapter.ExamFinishedMonthViewHolder target;

  @UiThread
  public ExamFinishedAdapter$ExamFinishedMonthViewHolder_ViewBinding(ExamFinishedAdapter.ExamFinishedMonthViewHolder target,
      View source) {
    this.target = target;

    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFinishedAdapter.ExamFinishedMonthViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_year_month = null;
  }
}
