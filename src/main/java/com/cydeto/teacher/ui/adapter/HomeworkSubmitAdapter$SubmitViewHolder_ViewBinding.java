/*
 * Links a SubmitViewHolder to its row. Construction looks up tv_name, tv_state and tv_submit_state
 * in the source view as TextViews and sets them on the holder, and unbind clears all three.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeworkSubmitAdapter$SubmitViewHolder_ViewBinding implements Unbinder {
  private HomeworkSubmitAdapter.SubmitViewHolder target;

  public HomeworkSubmitAdapter$SubmitViewHolder_ViewBinding(
      HomeworkSubmitAdapter.SubmitViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_submit_state = Utils.findRequiredViewAsType(source, R.id.tv_submit_state, "field 'tv_submit_state'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkSubmitAdapter.SubmitViewHolder target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_state = null;
    target.tv_submit_state = null;
  }
}
