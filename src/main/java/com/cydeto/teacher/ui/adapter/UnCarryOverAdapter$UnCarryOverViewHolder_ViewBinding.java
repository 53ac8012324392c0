/*
 * Wires the five views of one un-carry-over list row into a holder's fields, and later clears
 * them. The constructor looks up each view by id inside the given row view and fails with the
 * quoted field name if an id is missing or the view has another type. unbind reverses this and may
 * run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class UnCarryOverAdapter$UnCarryOverViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UnCarryOverAdapter.UnCarryOverViewHolder target;

  public UnCarryOverAdapter$UnCarryOverViewHolder_ViewBinding(
      UnCarryOverAdapter.UnCarryOverViewHolder target, View source) {
    this.target = target;

    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_absent_date_time = Utils.findRequiredViewAsType(source, R.id.tv_absent_date_time, "field 'tv_absent_date_time'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  public void unbind() {
    UnCarryOverAdapter.UnCarryOverViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_nickname = null;
    target.tv_mobile = null;
    target.tv_absent_date_time = null;
    target.tv_class_name = null;
  }
}
