/*
 * Binds the nine views of a PreviewTimetableViewHolder course row by id: eight TextViews and the
 * iv_state ImageView. onBindChildViewHolder fills each of them on every bind. unbind drops the
 * held holder first and then nulls every field. A second unbind call fails on the null check, so
 * each binding is torn down once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PreviewTimetableAdapter$PreviewTimetableViewHolder_ViewBinding implements Unbinder {
  private PreviewTimetableAdapter.PreviewTimetableViewHolder target;

  @UiThread
  public PreviewTimetableAdapter$PreviewTimetableViewHolder_ViewBinding(
      PreviewTimetableAdapter.PreviewTimetableViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
    target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // iv_state is the only ImageView here; the lookup throws if the layout's iv_state is a
    // different kind of view.
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewTimetableAdapter.PreviewTimetableViewHolder target = this.target;
    // Because this.target is set to null just after this check, the check is what rejects a repeat
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_week = null;
    target.tv_course_type = null;
    target.tv_course_time = null;
    target.tv_course_name = null;
    target.tv_teacher_name = null;
    target.tv_language = null;
    target.tv_address = null;
    target.iv_state = null;
  }
}
