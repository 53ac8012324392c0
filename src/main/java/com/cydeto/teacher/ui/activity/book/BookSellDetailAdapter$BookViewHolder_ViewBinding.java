/*
 * Fills the fields of BookSellDetailAdapter.BookViewHolder from a row view, and unbind clears
 * them. Each lookup demands the id be present with the expected view type, or construction fails
 * with an error naming the field.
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

public class BookSellDetailAdapter$BookViewHolder_ViewBinding implements Unbinder {
    private BookSellDetailAdapter.BookViewHolder target;

    @UiThread
    public BookSellDetailAdapter$BookViewHolder_ViewBinding(BookSellDetailAdapter.BookViewHolder target, View source) {
        this.target = target;

        // Lookups are scoped to the given row view, so rows that share ids do not see each other's
        // views.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
        target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSellDetailAdapter.BookViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_cover = null;
        target.tv_book_name = null;
        target.tv_publishing_house = null;
        target.tv_serial_number = null;
        target.tv_count = null;
    }
}
