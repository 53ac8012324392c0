/*
 * Binds the four text views of a send-detail row from the row's view to the holder: count added,
 * operator, time and current stock. It fails on a missing or mistyped view, and unbind clears the
 * fields and rejects a second call.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSendDetailListAdapter$SendDetailViewHolder_ViewBinding implements Unbinder {
  private BookSendDetailListAdapter.SendDetailViewHolder target;

  public BookSendDetailListAdapter$SendDetailViewHolder_ViewBinding(
      BookSendDetailListAdapter.SendDetailViewHolder target, View source) {
    this.target = target;

    target.tv_this_time_count = Utils.findRequiredViewAsType(source, R.id.tv_this_time_count, "field 'tv_this_time_count'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_operate_time = Utils.findRequiredViewAsType(source, R.id.tv_operate_time, "field 'tv_operate_time'", TextView.class);
    target.tv_current_stock_count = Utils.findRequiredViewAsType(source, R.id.tv_current_stock_count, "field 'tv_current_stock_count'", TextView.class);
  }

  @Override
  public void unbind() {
    BookSendDetailListAdapter.SendDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_this_time_count = null;
    target.tv_operator = null;
    target.tv_operate_time = null;
    target.tv_current_stock_count = null;
  }
}
