/*
 * Wires a ClassTransactionViewHolder's six view fields to views looked up by id in the row layout,
 * and clears them again on unbind. The constructor does every lookup at once, and unbind may run
 * only once per binding.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.adapter.ClassTransactionAdapter.ClassTransactionViewHolder;
import com.cydeto.teacher.view.CircleImageView;

public class ClassTransactionAdapter$ClassTransactionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private ClassTransactionViewHolder target;

  public ClassTransactionAdapter$ClassTransactionViewHolder_ViewBinding(
      ClassTransactionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when source lacks the id or the view
    // is not of the requested type, so a layout change fails here rather than later.
    target.tv_tran_type = Utils.findRequiredViewAsType(source, R.id.tv_tran_type, "field 'tv_tran_type'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_data_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_data_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassTransactionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tran_type = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_class_name = null;
    target.tv_state = null;
    target.tv_data_time = null;
  }
}
