/*
 * Fills the four view fields of an attendance row holder from its inflated row and later clears
 * them again. The constructor looks up each id under the source view and casts it to the field's
 * type, and unbind releases the holder and its views; unbind may run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class CourseDetailAttendanceAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAttendanceAdapter.AttendanceViewHolder target;

  public CourseDetailAttendanceAdapter$AttendanceViewHolder_ViewBinding(
      CourseDetailAttendanceAdapter.AttendanceViewHolder target, View source) {
    this.target = target;

    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailAttendanceAdapter.AttendanceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each instance can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_state = null;
  }
}
