/*
 * Binds the icon ImageView and label TextView of a home function tile when constructed; unbind
 * nulls both and drops the holder reference, throwing if it was already cleared.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class FunctionItemAdapter$FunctionItemViewHolder_ViewBinding implements Unbinder {
  private FunctionItemAdapter.FunctionItemViewHolder target;

  public FunctionItemAdapter$FunctionItemViewHolder_ViewBinding(FunctionItemAdapter.FunctionItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the tile layout lacks the id or holds a different view
    // type there.
    target.iv_fun_icon = Utils.findRequiredViewAsType(source, R.id.iv_fun_icon, "field 'iv_fun_icon'", ImageView.class);
    target.tv_fun_text = Utils.findRequiredViewAsType(source, R.id.tv_fun_text, "field 'tv_fun_text'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionItemAdapter.FunctionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fun_icon = null;
    target.tv_fun_text = null;
  }
}
