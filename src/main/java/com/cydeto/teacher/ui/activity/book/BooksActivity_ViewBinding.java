/*
 * Connects a BooksActivity to its layout by looking up each bound view by id and storing it in the
 * activity's matching package-private field; unbind later nulls those fields out. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * given root. unbind works once: the first call clears target, and a second call throws
 * IllegalStateException.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BooksActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private BooksActivity target;

    public BooksActivity_ViewBinding(BooksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BooksActivity_ViewBinding(BooksActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view is not of the
        // given class, and the quoted field name goes into that error so a missing view can be
        // traced to its field.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rv_apply_record = Utils.findRequiredViewAsType(source, R.id.rv_apply_record, "field 'rv_apply_record'", RecyclerView.class);
        target.rl_history_record = Utils.findRequiredViewAsType(source, R.id.rl_history_record, "field 'rl_history_record'", RelativeLayout.class);
        target.iv_apply_manage = Utils.findRequiredViewAsType(source, R.id.iv_apply_manage, "field 'iv_apply_manage'", ImageView.class);
        target.tv_apply_manage = Utils.findRequiredViewAsType(source, R.id.tv_apply_manage, "field 'tv_apply_manage'", TextView.class);
        target.iv_sell_manage = Utils.findRequiredViewAsType(source, R.id.iv_sell_manage, "field 'iv_sell_manage'", ImageView.class);
        target.tv_sell_manage = Utils.findRequiredViewAsType(source, R.id.tv_sell_manage, "field 'tv_sell_manage'", TextView.class);
        target.tv_history_book = Utils.findRequiredViewAsType(source, R.id.tv_history_book, "field 'tv_history_book'", TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before the views are nulled, so a
        // second call hits the null check instead of repeating the work.
        BooksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.rv_apply_record = null;
        target.rl_history_record = null;
        target.iv_apply_manage = null;
        target.tv_apply_manage = null;
        target.iv_sell_manage = null;
        target.tv_sell_manage = null;
        target.tv_history_book = null;
        target.ll_no_data = null;
    }
}
