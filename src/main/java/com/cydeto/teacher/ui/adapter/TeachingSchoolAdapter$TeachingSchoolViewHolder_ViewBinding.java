/*
 * Finds the school-name text view in a holder's row view and stores it in the holder's field, then
 * clears that field in unbind. ButterKnife.bind in the holder constructor reaches this class, and
 * unbind may run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TeachingSchoolAdapter$TeachingSchoolViewHolder_ViewBinding implements Unbinder {
  private TeachingSchoolAdapter.TeachingSchoolViewHolder target;

  @UiThread
  public TeachingSchoolAdapter$TeachingSchoolViewHolder_ViewBinding(
      TeachingSchoolAdapter.TeachingSchoolViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the ID is absent from the row
    // layout or the view is not a TextView.
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingSchoolAdapter.TeachingSchoolViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the field reset below runs only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_school_name = null;
  }
}
