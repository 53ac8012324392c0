/*
 * Binds the rating list and the empty-data layout of CourseRatingFragment to its fields by id, and
 * clears them in unbind, which works only once.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class CourseRatingFragment_ViewBinding implements Unbinder {
  private CourseRatingFragment target;

  public CourseRatingFragment_ViewBinding(CourseRatingFragment target, View source) {
    this.target = target;

    // If either id is absent from source or has the wrong view class, an exception is thrown that
    // names the field.
    target.rv_rating = Utils.findRequiredViewAsType(source, R.id.rv_rating, "field 'rv_rating'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseRatingFragment target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rating = null;
    target.ll_no_data = null;
  }
}
