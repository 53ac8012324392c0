/*
 * Binds the class-name TextView of a class-filter row holder when constructed, and clears that
 * reference again on unbind so the holder stops pointing at the row's view.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ExamFinishedFilterClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private ExamFinishedFilterClassAdapter.ClassViewHolder target;

  public ExamFinishedFilterClassAdapter$ClassViewHolder_ViewBinding(ExamFinishedFilterClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamFinishedFilterClassAdapter.ClassViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
  }
}
