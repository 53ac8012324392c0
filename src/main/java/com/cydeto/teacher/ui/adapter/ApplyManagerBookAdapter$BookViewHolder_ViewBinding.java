/*
 * Fills each widget field of one book row in the nested application list by looking up its
 * resource id in the row's view, and sets those fields back to null on unbind. All ten lookups run
 * in the constructor, so a row layout missing any of these ids, or using another view class for
 * one, fails as soon as the holder is created. The holder is kept until unbind, which may be
 * called only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyManagerBookAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private ApplyManagerBookAdapter.BookViewHolder target;

  public ApplyManagerBookAdapter$BookViewHolder_ViewBinding(
      ApplyManagerBookAdapter.BookViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class raises an exception naming
    // the field.
    target.tv_send_detail = Utils.findRequiredViewAsType(source, R.id.tv_send_detail, "field 'tv_send_detail'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_send_state = Utils.findRequiredViewAsType(source, R.id.tv_send_state, "field 'tv_send_state'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_book_serial_number, "field 'tv_book_serial_number'", TextView.class);
    target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
    target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
    target.tv_send_count = Utils.findRequiredViewAsType(source, R.id.tv_send_count, "field 'tv_send_count'", TextView.class);
    target.rl_refute = Utils.findRequiredViewAsType(source, R.id.rl_refute, "field 'rl_refute'", RelativeLayout.class);
    target.tv_refute_cause = Utils.findRequiredViewAsType(source, R.id.tv_refute_cause, "field 'tv_refute_cause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyManagerBookAdapter.BookViewHolder target = this.target;
    // Clearing target first means a second unbind sees null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_detail = null;
    target.iv_cover = null;
    target.tv_send_state = null;
    target.tv_book_name = null;
    target.tv_book_serial_number = null;
    target.tv_publishing_house = null;
    target.tv_apply_count = null;
    target.tv_send_count = null;
    target.rl_refute = null;
    target.tv_refute_cause = null;
  }
}
