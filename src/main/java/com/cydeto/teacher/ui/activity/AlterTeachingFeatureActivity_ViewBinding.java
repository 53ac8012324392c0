/*
 * Connects AlterTeachingFeatureActivity's three view fields to the views with matching ids, and
 * clears them later. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails if an id is missing or the view has another type. unbind may run at
 * most once: a second call finds target null and throws.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AlterTeachingFeatureActivity_ViewBinding implements Unbinder {
  private AlterTeachingFeatureActivity target;

  public AlterTeachingFeatureActivity_ViewBinding(AlterTeachingFeatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterTeachingFeatureActivity_ViewBinding(AlterTeachingFeatureActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_teaching_feature = Utils.findRequiredViewAsType(source, R.id.rv_teaching_feature, "field 'rv_teaching_feature'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    AlterTeachingFeatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_teaching_feature = null;
    target.tv_save = null;
  }
}
