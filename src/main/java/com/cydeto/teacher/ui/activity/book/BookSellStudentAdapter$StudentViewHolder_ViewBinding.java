/*
 * Finds the name text view and the check box of one student row and assigns them to the holder.
 * unbind nulls both and throws if called a second time.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSellStudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private BookSellStudentAdapter.StudentViewHolder target;

  public BookSellStudentAdapter$StudentViewHolder_ViewBinding(
      BookSellStudentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BookSellStudentAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_student_name = null;
    target.check_box = null;
  }
}
