/*
 * Binds the single tv_class_name TextView of a PickerExamClassAdapter.ClassViewHolder to its
 * layout view, and nulls it on unbind. A second unbind throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PickerExamClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private PickerExamClassAdapter.ClassViewHolder target;

  @UiThread
  public PickerExamClassAdapter$ClassViewHolder_ViewBinding(PickerExamClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if tv_class_name is absent or is not a TextView.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerExamClassAdapter.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
  }
}
