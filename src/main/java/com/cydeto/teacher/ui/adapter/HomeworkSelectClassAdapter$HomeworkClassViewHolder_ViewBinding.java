/*
 * Links a HomeworkClassViewHolder to its row. The constructor finds the check_box CheckBox and the
 * tv_name TextView in the source view and stores them on the holder, and unbind nulls both fields.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeworkSelectClassAdapter$HomeworkClassViewHolder_ViewBinding implements Unbinder {
  private HomeworkSelectClassAdapter.HomeworkClassViewHolder target;

  public HomeworkSelectClassAdapter$HomeworkClassViewHolder_ViewBinding(
      HomeworkSelectClassAdapter.HomeworkClassViewHolder target, View source) {
    this.target = target;

    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkSelectClassAdapter.HomeworkClassViewHolder target = this.target;
    // Calling unbind a second time throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_box = null;
    target.tv_name = null;
  }
}
