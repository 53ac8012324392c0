/*
 * Wires the name and check-image fields of an AddExamStudentAdapter row holder to their views, and
 * clears them again in unbind. Both lookups throw if item_add_exam_student lacks the id or holds a
 * view of another class.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AddExamStudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private AddExamStudentAdapter.StudentViewHolder target;

  @UiThread
  public AddExamStudentAdapter$StudentViewHolder_ViewBinding(
      AddExamStudentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddExamStudentAdapter.StudentViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_selected = null;
  }
}
