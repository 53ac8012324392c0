/*
 * Connects the eight view fields of a rating row holder to the views in its inflated layout and
 * releases them again. The constructor resolves each id under the source view and casts it to the
 * field's type, throwing if a view is absent or of another type; unbind nulls the holder reference
 * and every field.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.cydeto.teacher.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CourseDetailRatingAdapter$RatingViewHolder_ViewBinding implements Unbinder {
  private CourseDetailRatingAdapter.RatingViewHolder target;

  /**
   * Called with the holder and its root item view; the holder's fields can be used only after this
   * returns.
   */
  public CourseDetailRatingAdapter$RatingViewHolder_ViewBinding(
      CourseDetailRatingAdapter.RatingViewHolder target, View source) {
    this.target = target;

    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_un_rating = Utils.findRequiredViewAsType(source, R.id.tv_un_rating, "field 'tv_un_rating'", TextView.class);
    target.tv_date_time = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.fl_shortcut = Utils.findRequiredViewAsType(source, R.id.fl_shortcut, "field 'fl_shortcut'", FlowLayout.class);
    target.tv_rating_content = Utils.findRequiredViewAsType(source, R.id.tv_rating_content, "field 'tv_rating_content'", TextView.class);
    target.nine_image = Utils.findRequiredViewAsType(source, R.id.nine_image, "field 'nine_image'", NineGridImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailRatingAdapter.RatingViewHolder target = this.target;
    // Guards against a repeat call: after the first unbind target is null, so a second one throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head = null;
    target.tv_name = null;
    target.tv_un_rating = null;
    target.tv_date_time = null;
    target.ratingBar = null;
    target.fl_shortcut = null;
    target.tv_rating_content = null;
    target.nine_image = null;
  }
}
