/*
 * Fills the fields of BookSellClassAdapter.ClassViewHolder from its row view, and unbind releases
 * them. Every id must exist in the row layout with the expected type, or construction fails
 * immediately.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSellClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
    private BookSellClassAdapter.ClassViewHolder target;

    @UiThread
    public BookSellClassAdapter$ClassViewHolder_ViewBinding(BookSellClassAdapter.ClassViewHolder target, View source) {
        this.target = target;

        // The quoted field name only appears in the error thrown when the view is missing or has
        // the wrong type.
        target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
        target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSellClassAdapter.ClassViewHolder target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.check_box = null;
        target.tv_class_name = null;
        target.tv_expand = null;
        target.rv_student = null;
    }
}
