/*
 * Binds the class avatar and class name views of a rating-class row to its holder. unbind clears
 * both, and only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class SelectRatingClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled holder, kept until unbind. While it is null, unbind rejects the call.
   */
  private SelectRatingClassAdapter.ClassViewHolder target;

  @UiThread
  public SelectRatingClassAdapter$ClassViewHolder_ViewBinding(
      SelectRatingClassAdapter.ClassViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or has the wrong type. The quoted names appear in
    // that error.
    target.civ_class_head = Utils.findRequiredViewAsType(source, R.id.civ_class_head, "field 'civ_class_head'", CircleImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRatingClassAdapter.ClassViewHolder target = this.target;
    // Guards against a double unbind. The second call finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_class_head = null;
    target.tv_class_name = null;
  }
}
