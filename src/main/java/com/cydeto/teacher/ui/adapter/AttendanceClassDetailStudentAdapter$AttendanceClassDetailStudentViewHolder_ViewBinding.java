/*
 * Binds the five widgets of one attendance student row by resource id into the holder's fields,
 * and clears them again on unbind. Every lookup runs in the constructor and is required, so a
 * missing id or a view of a different class fails when the holder is created.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class AttendanceClassDetailStudentAdapter$AttendanceClassDetailStudentViewHolder_ViewBinding implements Unbinder {
  private AttendanceClassDetailStudentAdapter.AttendanceClassDetailStudentViewHolder target;

  public AttendanceClassDetailStudentAdapter$AttendanceClassDetailStudentViewHolder_ViewBinding(
      AttendanceClassDetailStudentAdapter.AttendanceClassDetailStudentViewHolder target,
      View source) {
    this.target = target;

    // civ_head must be the CircleImageView class itself for this typed lookup to pass.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.tv_total_attendance = Utils.findRequiredViewAsType(source, R.id.tv_total_attendance, "field 'tv_total_attendance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceClassDetailStudentAdapter.AttendanceClassDetailStudentViewHolder target = this.target;
    // Unbinding a second time throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_absent_count = null;
    target.tv_total_attendance = null;
  }
}
