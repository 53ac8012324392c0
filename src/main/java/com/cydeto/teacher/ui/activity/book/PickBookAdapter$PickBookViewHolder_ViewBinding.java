/*
 * Fills the five view fields of a PickBookAdapter row holder from one inflated row and can clear
 * them later. ButterKnife.bind in the holder's constructor runs this once per holder.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PickBookAdapter$PickBookViewHolder_ViewBinding implements Unbinder {
    private PickBookAdapter.PickBookViewHolder target;

    @UiThread
    public PickBookAdapter$PickBookViewHolder_ViewBinding(PickBookAdapter.PickBookViewHolder target,
            View source) {
        this.target = target;

        // Lookups search the row view passed in, not a window; a missing or differently typed view
        // throws with the field named.
        target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.tv_publishing_house = Utils.findRequiredViewAsType(source, R.id.tv_publishing_house, "field 'tv_publishing_house'", TextView.class);
        target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    }

    @Override
    public void unbind() {
        PickBookAdapter.PickBookViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check_box = null;
        target.iv_cover = null;
        target.tv_book_name = null;
        target.tv_publishing_house = null;
        target.tv_serial_number = null;
    }
}
