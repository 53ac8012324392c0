/*
 * Fills the activity's five view fields by id from a view tree, failing if any view is missing or
 * of the wrong type. unbind nulls them all again. The one-argument constructor uses the window's
 * decor view as that tree.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class BookSellManagerActivity_ViewBinding implements Unbinder {
  private BookSellManagerActivity target;

  public BookSellManagerActivity_ViewBinding(BookSellManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookSellManagerActivity_ViewBinding(BookSellManagerActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_send_book = Utils.findRequiredViewAsType(source, R.id.iv_send_book, "field 'iv_send_book'", ImageView.class);
    target.rv_sell_record = Utils.findRequiredViewAsType(source, R.id.rv_sell_record, "field 'rv_sell_record'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookSellManagerActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_send_book = null;
    target.rv_sell_record = null;
    target.ll_no_data = null;
    target.refresh_layout = null;
  }
}
