/*
 * Links a HomeworkDateViewHolder to its row by finding tv_date in the source view and storing it
 * on the holder. unbind later clears that field.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeworkListAdapter$HomeworkDateViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.HomeworkDateViewHolder target;

  public HomeworkListAdapter$HomeworkDateViewHolder_ViewBinding(
      HomeworkListAdapter.HomeworkDateViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkListAdapter.HomeworkDateViewHolder target = this.target;
    // This guards against a second unbind call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
  }
}
