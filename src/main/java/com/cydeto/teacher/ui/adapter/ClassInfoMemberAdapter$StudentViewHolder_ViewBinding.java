/*
 * Binds the avatar and name views of one student row to the holder's fields, and nulls them on
 * unbind. A second unbind throws, because the first clears the target.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class ClassInfoMemberAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ClassInfoMemberAdapter.StudentViewHolder target;

  public ClassInfoMemberAdapter$StudentViewHolder_ViewBinding(
      ClassInfoMemberAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks the id or holds a different view class.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassInfoMemberAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
  }
}
