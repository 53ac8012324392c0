/*
 * Binds the banner carousel view of the home banner holder when constructed; unbind nulls it and
 * drops the holder reference, throwing if called twice.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cydeto.teacher.R;

public class HomeBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.BannerViewHolder target;

  public HomeBannerAdapter$BannerViewHolder_ViewBinding(HomeBannerAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // The banner id must exist in the layout as a BGABanner, or binding fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    HomeBannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
