/*
 * Fills the seven view fields of a timetable row holder by finding each required view by ID in the
 * row's layout, and nulls them again in unbind. The view passed to the constructor must contain
 * all seven IDs with the declared widget types. unbind may be called no more than once per
 * binding.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TimeTableAdapter$TimeTableViewHolder_ViewBinding implements Unbinder {
  private TimeTableAdapter.TimeTableViewHolder target;

  @UiThread
  public TimeTableAdapter$TimeTableViewHolder_ViewBinding(TimeTableAdapter.TimeTableViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the ID is missing or the view has another
    // type, so binding stops at the first absent view; fields assigned before that point stay set.
    target.rl_course = Utils.findRequiredViewAsType(source, R.id.rl_course, "field 'rl_course'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
    target.tv_course_state = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tv_course_state'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableAdapter.TimeTableViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails here instead of
    // running the reset again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_course = null;
    target.tv_time = null;
    target.tv_course_type = null;
    target.tv_course_state = null;
    target.tv_course_name = null;
    target.tv_course_time = null;
    target.tv_address = null;
  }
}
