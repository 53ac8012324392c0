/*
 * Finds the head image, name, phone number and sign state views of one student row by id and
 * stores them in the student view holder, then clears those four fields on unbind. A second unbind
 * on the same object throws, because the first one nulls the stored target.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class AttendanceCourseDetailAdapter$AttendanceStudentViewHolder_ViewBinding implements Unbinder {
  private AttendanceCourseDetailAdapter.AttendanceStudentViewHolder target;

  public AttendanceCourseDetailAdapter$AttendanceStudentViewHolder_ViewBinding(
      AttendanceCourseDetailAdapter.AttendanceStudentViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, with the field named in the message.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_sign_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tv_sign_state'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceCourseDetailAdapter.AttendanceStudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_sign_state = null;
  }
}
