/*
 * Links a HomeCarryOverViewHolder to its row view. Construction finds the rv_clear_rank
 * RecyclerView in the source view and sets it on the holder, and unbind drops that reference.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeCarryOverAdapter$HomeCarryOverViewHolder_ViewBinding implements Unbinder {
  private HomeCarryOverAdapter.HomeCarryOverViewHolder target;

  public HomeCarryOverAdapter$HomeCarryOverViewHolder_ViewBinding(
      HomeCarryOverAdapter.HomeCarryOverViewHolder target, View source) {
    this.target = target;

    target.rv_clear_rank = Utils.findRequiredViewAsType(source, R.id.rv_clear_rank, "field 'rv_clear_rank'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCarryOverAdapter.HomeCarryOverViewHolder target = this.target;
    // Rejects a second unbind because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_clear_rank = null;
  }
}
