/*
 * Wires the six views of one plan-content row into a
 * SinglePublishPlanContentAdapter.PlanContentViewHolder and clears them again. ButterKnife.bind in
 * the holder's constructor finds this class by name and runs its constructor with the row's root
 * view. unbind undoes that work once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SinglePublishPlanContentAdapter$PlanContentViewHolder_ViewBinding implements Unbinder {
  private SinglePublishPlanContentAdapter.PlanContentViewHolder target;

  @UiThread
  public SinglePublishPlanContentAdapter$PlanContentViewHolder_ViewBinding(SinglePublishPlanContentAdapter.PlanContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given type. The quoted
    // field text goes into the error raised when the view is absent, so the row layout must
    // contain all six ids.
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.rl_book = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rl_book'", RelativeLayout.class);
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tv_book'", TextView.class);
    target.rl_chapter = Utils.findRequiredViewAsType(source, R.id.rl_chapter, "field 'rl_chapter'", RelativeLayout.class);
    target.tv_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tv_chapter'", TextView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePublishPlanContentAdapter.PlanContentViewHolder target = this.target;
    // A second unbind fails here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.rl_book = null;
    target.tv_book = null;
    target.rl_chapter = null;
    target.tv_chapter = null;
    target.rl_delete = null;
  }
}
