/*
 * Binds the single room-name view of a classroom row to its holder and clears it on unbind. A
 * repeated unbind throws, because the target is already null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ClassRoomAdapter$ClassRoomViewHolder_ViewBinding implements Unbinder {
  private ClassRoomAdapter.ClassRoomViewHolder target;

  public ClassRoomAdapter$ClassRoomViewHolder_ViewBinding(ClassRoomAdapter.ClassRoomViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassRoomAdapter.ClassRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_school_name = null;
  }
}
