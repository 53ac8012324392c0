/*
 * Links a FunctionViewHolder to its row. The constructor fetches the rv_function RecyclerView from
 * the source view into the holder, and unbind clears it again.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeFunctionAdapter$FunctionViewHolder_ViewBinding implements Unbinder {
  private HomeFunctionAdapter.FunctionViewHolder target;

  public HomeFunctionAdapter$FunctionViewHolder_ViewBinding(
      HomeFunctionAdapter.FunctionViewHolder target, View source) {
    this.target = target;

    target.rv_function = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv_function'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFunctionAdapter.FunctionViewHolder target = this.target;
    // This throws if unbind has already run, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_function = null;
  }
}
