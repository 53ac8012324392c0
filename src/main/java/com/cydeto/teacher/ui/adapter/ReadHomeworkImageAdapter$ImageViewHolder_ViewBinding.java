/*
 * Binds the single image view of a homework image row to its holder, and clears it again on
 * unbind.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ReadHomeworkImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ReadHomeworkImageAdapter.ImageViewHolder target;

  @UiThread
  public ReadHomeworkImageAdapter$ImageViewHolder_ViewBinding(
      ReadHomeworkImageAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Throws if iv_image is missing from the row or is not an ImageView.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHomeworkImageAdapter.ImageViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
  }
}
