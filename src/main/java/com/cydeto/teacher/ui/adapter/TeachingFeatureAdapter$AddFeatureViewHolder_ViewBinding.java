/*
 * Wires the add area of the trailing add row into a TeachingFeatureAdapter.AddFeatureViewHolder
 * and releases it. ButterKnife.bind in that holder's constructor finds this class by name. A
 * missing rl_add id fails with the quoted field text, and calling unbind twice throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TeachingFeatureAdapter$AddFeatureViewHolder_ViewBinding implements Unbinder {
  private TeachingFeatureAdapter.AddFeatureViewHolder target;

  @UiThread
  public TeachingFeatureAdapter$AddFeatureViewHolder_ViewBinding(TeachingFeatureAdapter.AddFeatureViewHolder target,
      View source) {
    this.target = target;

    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingFeatureAdapter.AddFeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_add = null;
  }
}
