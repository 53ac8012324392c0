/*
 * Wires each field of an AbsentItemAdapter row holder to its view in the inflated row, and later
 * lets go of them. The constructor is reached through ButterKnife.bind in the holder's
 * constructor. It looks up five views by id in source and stores them on the holder. unbind clears
 * the same fields, so the holder no longer keeps the row's views.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class AbsentItemAdapter$AbsentItemViewHolder_ViewBinding implements Unbinder {
  private AbsentItemAdapter.AbsentItemViewHolder target;

  @UiThread
  public AbsentItemAdapter$AbsentItemViewHolder_ViewBinding(
      AbsentItemAdapter.AbsentItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not the given
    // class. So item_home_absent must contain all five ids with matching view types.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.tv_last_absent_data_time = Utils.findRequiredViewAsType(source, R.id.tv_last_absent_data_time, "field 'tv_last_absent_data_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsentItemAdapter.AbsentItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_class_name = null;
    target.tv_absent_count = null;
    target.tv_last_absent_data_time = null;
  }
}
