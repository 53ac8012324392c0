/*
 * Binds the date, course name and absence count views of one timetable row into the holder's
 * fields, and nulls them again on unbind. Each lookup is required, so the row layout must contain
 * all three ids with views of a TextView class.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AttendanceClassDetailTimetableAdapter$DetailTimetableViewHolder_ViewBinding implements Unbinder {
  private AttendanceClassDetailTimetableAdapter.DetailTimetableViewHolder target;

  public AttendanceClassDetailTimetableAdapter$DetailTimetableViewHolder_ViewBinding(
      AttendanceClassDetailTimetableAdapter.DetailTimetableViewHolder target, View source) {
    this.target = target;

    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceClassDetailTimetableAdapter.DetailTimetableViewHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_data = null;
    target.tv_course_name = null;
    target.tv_absent_count = null;
  }
}
