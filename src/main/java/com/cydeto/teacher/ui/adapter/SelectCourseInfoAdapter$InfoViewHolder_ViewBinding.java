/*
 * Binds the name text view of a course-option row to its holder, and clears it on unbind.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SelectCourseInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private SelectCourseInfoAdapter.InfoViewHolder target;

  @UiThread
  public SelectCourseInfoAdapter$InfoViewHolder_ViewBinding(
      SelectCourseInfoAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if tv_name is absent or is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseInfoAdapter.InfoViewHolder target = this.target;
    // unbind works once per binding. After that, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
