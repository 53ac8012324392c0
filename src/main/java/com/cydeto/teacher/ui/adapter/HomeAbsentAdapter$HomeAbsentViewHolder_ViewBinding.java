/*
 * Binds the nested absent-student RecyclerView and the check-more TextView of the home absence
 * card when constructed; unbind nulls both and drops the holder reference.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeAbsentAdapter$HomeAbsentViewHolder_ViewBinding implements Unbinder {
  private HomeAbsentAdapter.HomeAbsentViewHolder target;

  public HomeAbsentAdapter$HomeAbsentViewHolder_ViewBinding(HomeAbsentAdapter.HomeAbsentViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with matching types, or binding fails.
    target.rv_absent = Utils.findRequiredViewAsType(source, R.id.rv_absent, "field 'rv_absent'", RecyclerView.class);
    target.tv_check_more = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tv_check_more'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAbsentAdapter.HomeAbsentViewHolder target = this.target;
    // A second unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_absent = null;
    target.tv_check_more = null;
  }
}
