/*
 * Binds the checkbox, avatar and name views of a student selection row to its holder. unbind nulls
 * all three and may be called only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class SelectSignStudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder. unbind sets it to null, which marks the binding as cleared.
   */
  private SelectSignStudentAdapter.StudentViewHolder target;

  @UiThread
  public SelectSignStudentAdapter$StudentViewHolder_ViewBinding(
      SelectSignStudentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws if its id is missing from the row or the view is of another
    // type. The field name is used in the message.
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSignStudentAdapter.StudentViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_box = null;
    target.civ_head = null;
    target.tv_name = null;
  }
}
