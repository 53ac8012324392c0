/*
 * Wires each field of an AbsentStudentListAdapter row holder to its view in the inflated row, and
 * later lets go of them. The constructor runs from ButterKnife.bind in the holder's constructor.
 * It finds five views by id in source and stores them on the holder. unbind clears those same
 * fields, so the holder stops keeping the row's views.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class AbsentStudentListAdapter$AbsentStudentViewHolder_ViewBinding implements Unbinder {
  private AbsentStudentListAdapter.AbsentStudentViewHolder target;

  @UiThread
  public AbsentStudentListAdapter$AbsentStudentViewHolder_ViewBinding(
      AbsentStudentListAdapter.AbsentStudentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from item_absent_student or the view has another
    // class. So the layout must carry all five ids with matching types.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsentStudentListAdapter.AbsentStudentViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_absent_count = null;
    target.tv_class_name = null;
  }
}
