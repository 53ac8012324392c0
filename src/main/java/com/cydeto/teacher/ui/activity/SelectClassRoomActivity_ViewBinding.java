/*
 * Binds the two views of SelectClassRoomActivity by id from a root view into the activity's
 * fields, and clears them again in unbind. Each binding instance is single-use: after unbind it
 * holds no target, and a second unbind throws IllegalStateException.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SelectClassRoomActivity_ViewBinding implements Unbinder {
  private SelectClassRoomActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SelectClassRoomActivity_ViewBinding(SelectClassRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassRoomActivity_ViewBinding(SelectClassRoomActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_class_rooms = Utils.findRequiredViewAsType(source, R.id.rv_class_rooms, "field 'rv_class_rooms'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectClassRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_class_rooms = null;
  }
}
