/*
 * Fills ContactClassFragment's rv_class and ll_no_data by resource id, and findRequiredViewAsType
 * fails if either view is missing or of another type. unbind nulls both fields, and it throws
 * IllegalStateException if called a second time.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class ContactClassFragment_ViewBinding implements Unbinder {
    private ContactClassFragment target;

    public ContactClassFragment_ViewBinding(ContactClassFragment target, View source) {
        this.target = target;

        target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", SwipeRecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContactClassFragment target = this.target;
        // target is null only after an earlier unbind, so this stops the bindings from being
        // released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_class = null;
        target.ll_no_data = null;
    }
}
