/*
 * Binds the four TextView fields of a PersonageAttendDetailViewHolder to views in its item layout,
 * looked up by id under the source view, and nulls them on unbind. The binding holds the holder
 * only until unbind, which must be called at most once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PersonageAttendanceDetailAdapter$PersonageAttendDetailViewHolder_ViewBinding implements Unbinder {
  private PersonageAttendanceDetailAdapter.PersonageAttendDetailViewHolder target;

  @UiThread
  public PersonageAttendanceDetailAdapter$PersonageAttendDetailViewHolder_ViewBinding(PersonageAttendanceDetailAdapter.PersonageAttendDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not a TextView.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_data_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_data_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_sign_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tv_sign_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonageAttendanceDetailAdapter.PersonageAttendDetailViewHolder target = this.target;
    // this.target is read once and cleared before the views are cleared, so a second unbind call
    // reaches this check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_data_time = null;
    target.tv_address = null;
    target.tv_sign_state = null;
  }
}
