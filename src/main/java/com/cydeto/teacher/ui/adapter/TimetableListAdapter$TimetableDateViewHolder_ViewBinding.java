/*
 * Binds the two text fields of the date header holder, the today marker and the formatted date,
 * from the header row's view, and clears them in unbind, which may run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TimetableListAdapter$TimetableDateViewHolder_ViewBinding implements Unbinder {
  private TimetableListAdapter.TimetableDateViewHolder target;

  @UiThread
  public TimetableListAdapter$TimetableDateViewHolder_ViewBinding(
      TimetableListAdapter.TimetableDateViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the ID is missing from the header layout or the view is not a
    // TextView.
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_date_time = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableListAdapter.TimetableDateViewHolder target = this.target;
    // Unbinding twice throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_today = null;
    target.tv_date_time = null;
  }
}
