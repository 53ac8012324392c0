/*
 * Fills the fragment's refresh layout, its application RecyclerView and its no-data LinearLayout
 * from a given root view, and nulls them on unbind. There is only the constructor that takes a
 * source view, so the caller passes the inflated fragment view. Any missing ID or wrong view type
 * makes that constructor throw.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class BookApplyManagerFragment_ViewBinding implements Unbinder {
    private BookApplyManagerFragment target;

    @UiThread
    public BookApplyManagerFragment_ViewBinding(BookApplyManagerFragment target, View source) {
        this.target = target;

        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_apply_record = Utils.findRequiredViewAsType(source, R.id.rv_apply_record, "field 'rv_apply_record'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookApplyManagerFragment target = this.target;
        // The first unbind clears target, so a second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh_layout = null;
        target.rv_apply_record = null;
        target.ll_no_data = null;

    }
}
