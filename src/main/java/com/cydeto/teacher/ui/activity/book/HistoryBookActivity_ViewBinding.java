/*
 * Fills HistoryBookActivity's back button, refresh layout, list and no-data view by id from a root
 * view, using the window's decor view when no root is given, and nulls them again in unbind.
 * Lookups throw when a view is missing or of the wrong type, and unbind throws
 * IllegalStateException if it is called after the bindings were already cleared.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class HistoryBookActivity_ViewBinding implements Unbinder {
    private HistoryBookActivity target;

    public HistoryBookActivity_ViewBinding(HistoryBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryBookActivity_ViewBinding(HistoryBookActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_history_book = Utils.findRequiredViewAsType(source, R.id.rv_history_book, "field 'rv_history_book'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind throw the exception above rather than
        // repeat without notice.
        this.target = null;

        target.iv_back = null;
        target.refresh_layout = null;
        target.rv_history_book = null;
        target.ll_no_data = null;
    }
}
