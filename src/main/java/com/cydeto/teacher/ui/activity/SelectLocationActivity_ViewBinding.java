/*
 * Binds SelectLocationActivity's back button and location list by id from a root view, and nulls
 * both fields in unbind. After one unbind the binding has no target, and a second call throws
 * IllegalStateException.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Takes the window's decor view as the root, so setContentView must already have run.
   */
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_locations = Utils.findRequiredViewAsType(source, R.id.rv_locations, "field 'rv_locations'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_locations = null;
  }
}
