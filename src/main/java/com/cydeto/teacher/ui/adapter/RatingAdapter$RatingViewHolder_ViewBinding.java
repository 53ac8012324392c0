/*
 * Binds the eight views of one rating row to the matching fields of a
 * RatingAdapter.RatingViewHolder and later clears them. The constructor looks up each view by id
 * in the row and stores it on the holder. unbind sets the same fields back to null, and it can run
 * only once per binding.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.cydeto.teacher.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  private RatingAdapter.RatingViewHolder target;

  @UiThread
  public RatingAdapter$RatingViewHolder_ViewBinding(RatingAdapter.RatingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row or the view has the
    // wrong type. The quoted field description is used in that exception's message.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_date_time = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    target.fl_shortcut = Utils.findRequiredViewAsType(source, R.id.fl_shortcut, "field 'fl_shortcut'", FlowLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.nine_image = Utils.findRequiredViewAsType(source, R.id.nine_image, "field 'nine_image'", NineGridImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAdapter.RatingViewHolder target = this.target;
    // A binding can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.tv_class_name = null;
    target.tv_head = null;
    target.ratingBar = null;
    target.tv_nickname = null;
    target.tv_date_time = null;
    target.fl_shortcut = null;
    target.tv_content = null;
    target.nine_image = null;
  }
}
