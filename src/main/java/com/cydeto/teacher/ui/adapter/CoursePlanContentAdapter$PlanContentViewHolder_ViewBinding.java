/*
 * Binds and later clears the three text fields of a plan-content row holder: the constructor finds
 * each id under the source view and casts it to TextView, and unbind sets them back to null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class CoursePlanContentAdapter$PlanContentViewHolder_ViewBinding implements Unbinder {
  private CoursePlanContentAdapter.PlanContentViewHolder target;

  public CoursePlanContentAdapter$PlanContentViewHolder_ViewBinding(
      CoursePlanContentAdapter.PlanContentViewHolder target, View source) {
    this.target = target;

    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePlanContentAdapter.PlanContentViewHolder target = this.target;
    // Only one unbind is allowed; the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.tv_book_name = null;
    target.tv_chapter_name = null;
  }
}
