/*
 * Looks up the seven text views of one sell-record row inside that row's view and stores them on
 * the holder. unbind releases them and can succeed only once.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSellManagerAdapter$SellViewHolder_ViewBinding implements Unbinder {
  private BookSellManagerAdapter.SellViewHolder target;

  public BookSellManagerAdapter$SellViewHolder_ViewBinding(BookSellManagerAdapter.SellViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description, which appears in the error if the id is absent or
    // the view is not a TextView.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_sell_time = Utils.findRequiredViewAsType(source, R.id.tv_sell_time, "field 'tv_sell_time'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    BookSellManagerAdapter.SellViewHolder target = this.target;
    // Because target is cleared right after this check, a repeated unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.tv_sell_time = null;
    target.tv_student_name = null;
    target.tv_phone_number = null;
    target.tv_detail = null;
    target.tv_class_name = null;
    target.tv_count = null;
  }
}
