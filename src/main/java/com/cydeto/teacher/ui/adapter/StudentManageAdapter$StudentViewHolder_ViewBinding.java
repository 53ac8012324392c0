/*
 * Wires the avatar, phone, name and university views of one student row into a
 * StudentManageAdapter.StudentViewHolder and clears them again. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs its constructor on the row's root view.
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

public class StudentManageAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private StudentManageAdapter.StudentViewHolder target;

  @UiThread
  public StudentManageAdapter$StudentViewHolder_ViewBinding(StudentManageAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_university = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tv_university'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentManageAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its view references. A repeated unbind has already
    // thrown above.
    target.civ_head = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_university = null;
  }
}
