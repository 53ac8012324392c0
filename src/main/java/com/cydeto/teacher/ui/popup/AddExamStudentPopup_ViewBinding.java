/*
 * Binds the popup's confirm button, student list and empty-state layout by id, and clears them on
 * unbind, which throws if it is called a second time. When no separate source view is given, the
 * popup itself is searched, since it is a View.
 */
package com.cydeto.teacher.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AddExamStudentPopup_ViewBinding implements Unbinder {
  private AddExamStudentPopup target;

  public AddExamStudentPopup_ViewBinding(AddExamStudentPopup target) {
    this(target, target);
  }

  public AddExamStudentPopup_ViewBinding(AddExamStudentPopup target, View source) {
    this.target = target;

    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddExamStudentPopup target = this.target;
    // Nulling target after copying it to a local makes a second unbind throw rather than clear the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yes = null;
    target.rv_student = null;
    target.ll_no_data = null;
  }
}
