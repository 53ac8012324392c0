/*
 * Looks up the date TextView in an inflated draft-date row and stores it in the holder's tv_date
 * field, then nulls that field again on unbind.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class DraftsAdapter$DraftDateViewHolder_ViewBinding implements Unbinder {
  private DraftsAdapter.DraftDateViewHolder target;

  @UiThread
  public DraftsAdapter$DraftDateViewHolder_ViewBinding(DraftsAdapter.DraftDateViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the row layout has no R.id.tv_date or that view
    // is not a TextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsAdapter.DraftDateViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
  }
}
