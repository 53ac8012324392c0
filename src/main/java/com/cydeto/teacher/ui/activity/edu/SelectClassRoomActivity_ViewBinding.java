/*
 * Binds SelectClassRoomActivity's back button and classroom list to views found by id, and nulls
 * them on unbind. The one-argument constructor searches the decor view, so the layout must already
 * be set, and a missing or mistyped view makes the lookup throw. unbind may be called only once.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SelectClassRoomActivity_ViewBinding implements Unbinder {
  private SelectClassRoomActivity target;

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
