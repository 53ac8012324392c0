/*
 * Wires the feature text and delete icon of one feature row into a
 * TeachingFeatureAdapter.TeachingFeatureViewHolder and releases them. ButterKnife.bind in that
 * holder's constructor finds this class by name and runs its constructor on the row view.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class TeachingFeatureAdapter$TeachingFeatureViewHolder_ViewBinding implements Unbinder {
  private TeachingFeatureAdapter.TeachingFeatureViewHolder target;

  @UiThread
  public TeachingFeatureAdapter$TeachingFeatureViewHolder_ViewBinding(TeachingFeatureAdapter.TeachingFeatureViewHolder target,
      View source) {
    this.target = target;

    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
    // Both ids must exist in the item_teaching_feature layout that the adapter inflates for this
    // holder, or the lookup fails with the quoted field text.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingFeatureAdapter.TeachingFeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feature = null;
    target.iv_delete = null;
  }
}
