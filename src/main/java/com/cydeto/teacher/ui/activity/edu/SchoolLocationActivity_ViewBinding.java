/*
 * Connects SchoolLocationActivity's four annotated view fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set. findRequiredViewAsType throws if an id is missing or has the
 * wrong view type, so the layout and the fields must stay in step.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cydeto.teacher.R;

public class SchoolLocationActivity_ViewBinding implements Unbinder {
  private SchoolLocationActivity target;

  public SchoolLocationActivity_ViewBinding(SchoolLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolLocationActivity_ViewBinding(SchoolLocationActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolLocationActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mapView = null;
    target.tv_address = null;
    target.tv_distance = null;
  }
}
