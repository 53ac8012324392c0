/*
 * Fills the row fields of BookSellBookAdapter.BookViewHolder from an inflated row view, and unbind
 * clears them. Each lookup requires the id to exist in the row layout with the stated view type,
 * or construction fails with an error naming the field. Binding happens once per holder, when the
 * holder is created.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSellBookAdapter$BookViewHolder_ViewBinding implements Unbinder {
    private BookSellBookAdapter.BookViewHolder target;

    @UiThread
    public BookSellBookAdapter$BookViewHolder_ViewBinding(BookSellBookAdapter.BookViewHolder target, View source) {
        this.target = target;

        // Lookups are confined to this row's view, so each holder gets its own views even though
        // every row uses the same ids.
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
        target.tv_book_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_book_serial_number, "field 'tv_book_serial_number'", TextView.class);
        target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSellBookAdapter.BookViewHolder target = this.target;
        // Unbinding twice is an error, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_position = null;
        target.iv_cover = null;
        target.iv_delete = null;
        target.tv_book_name = null;
        target.tv_publishing_house = null;
        target.tv_book_serial_number = null;
        target.tv_stock = null;
    }
}
