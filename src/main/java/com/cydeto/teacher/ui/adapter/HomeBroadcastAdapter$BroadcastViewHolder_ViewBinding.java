/*
 * Links a BroadcastViewHolder to its inflated row. The constructor finds the marquee view in the
 * source view and stores it on the holder, and unbind clears that field so the holder stops
 * referencing the view.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.cydeto.teacher.R;

public class HomeBroadcastAdapter$BroadcastViewHolder_ViewBinding implements Unbinder {
  private HomeBroadcastAdapter.BroadcastViewHolder target;

  public HomeBroadcastAdapter$BroadcastViewHolder_ViewBinding(
      HomeBroadcastAdapter.BroadcastViewHolder target, View source) {
    this.target = target;

    target.marquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marquee'", MarqueeView.class);
  }

  @Override
  public void unbind() {
    HomeBroadcastAdapter.BroadcastViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marquee = null;
  }
}
