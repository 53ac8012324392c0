/*
 * Wires the single feature text view of a row into a TeacherInfoFeatureAdapter.FeatureViewHolder
 * and releases it. ButterKnife.bind in the holder's constructor locates this class by name. The
 * lookup fails with the quoted field text if the id is missing, and a second unbind throws because
 * target is already null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TeacherInfoFeatureAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private TeacherInfoFeatureAdapter.FeatureViewHolder target;

  @UiThread
  public TeacherInfoFeatureAdapter$FeatureViewHolder_ViewBinding(TeacherInfoFeatureAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoFeatureAdapter.FeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feature = null;
  }
}
