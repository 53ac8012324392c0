/*
 * Looks up the six views of one attendance class row by id and stores them in the view holder's
 * fields, then clears those fields again on unbind. The constructor must run before the holder's
 * fields are read. Unbind may run only once per binding object, because the first call nulls the
 * stored target and a second call then throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class AttendanceClassListAdapter$AttendanceClassViewHolder_ViewBinding implements Unbinder {
  private AttendanceClassListAdapter.AttendanceClassViewHolder target;

  public AttendanceClassListAdapter$AttendanceClassViewHolder_ViewBinding(
      AttendanceClassListAdapter.AttendanceClassViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view has another type, so a layout missing any of these ids breaks the row as soon as its
    // holder is created.
    target.civ_class_head = Utils.findRequiredViewAsType(source, R.id.civ_class_head, "field 'civ_class_head'", CircleImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.tv_last_absent = Utils.findRequiredViewAsType(source, R.id.tv_last_absent, "field 'tv_last_absent'", TextView.class);
    target.tv_absent_percent = Utils.findRequiredViewAsType(source, R.id.tv_absent_percent, "field 'tv_absent_percent'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceClassListAdapter.AttendanceClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_class_head = null;
    target.tv_class_name = null;
    target.iv_state = null;
    target.tv_absent_count = null;
    target.tv_last_absent = null;
    target.tv_absent_percent = null;
  }
}
