/*
 * Wires the cover, delete icon, three text views and the quantity field of an ApplyBookAdapter row
 * holder to their views. unbind clears all six fields again. The constructor runs from
 * ButterKnife.bind in the holder's constructor.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyBookAdapter$BookViewHolder_ViewBinding implements Unbinder {
  private ApplyBookAdapter.BookViewHolder target;

  @UiThread
  public ApplyBookAdapter$BookViewHolder_ViewBinding(ApplyBookAdapter.BookViewHolder target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
    target.tv_book_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_book_serial_number, "field 'tv_book_serial_number'", TextView.class);
    // Each lookup throws if item_apply_book lacks the id or the view is not the given class. This
    // includes et_number, which must be an EditText.
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyBookAdapter.BookViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.iv_delete = null;
    target.tv_book_name = null;
    target.tv_publishing_house = null;
    target.tv_book_serial_number = null;
    target.et_number = null;
  }
}
