/*
 * Fills the six view fields of a BookApplyRecordAdapter row holder from the row's item view: the
 * cover image plus the name, publisher, serial number, stock and flow-record texts. unbind clears
 * them again. Each lookup throws if the item layout lacks the ID or the view has another type, so
 * item_book_apply_record and these IDs must stay in step.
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

public class BookApplyRecordAdapter$BookApplyViewHolder_ViewBinding implements Unbinder {
    private BookApplyRecordAdapter.BookApplyViewHolder target;

    @UiThread
    public BookApplyRecordAdapter$BookApplyViewHolder_ViewBinding(BookApplyRecordAdapter.BookApplyViewHolder target, View source) {
        this.target = target;

        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
        target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
        target.tv_residue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'tv_residue'", TextView.class);
        target.tv_flow_record = Utils.findRequiredViewAsType(source, R.id.tv_flow_record, "field 'tv_flow_record'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookApplyRecordAdapter.BookApplyViewHolder target = this.target;
        // target is null after the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cover = null;
        target.tv_book_name = null;
        target.tv_publishing_house = null;
        target.tv_serial_number = null;
        target.tv_residue = null;
        target.tv_flow_record = null;
    }
}
