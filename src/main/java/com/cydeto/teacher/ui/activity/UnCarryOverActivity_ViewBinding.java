/*
 * Binds the activity's four annotated view fields by looking up each id in a source view, which
 * defaults to the window's decor view, and sets them back to null on unbind.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class UnCarryOverActivity_ViewBinding implements Unbinder {
    private UnCarryOverActivity target;

    public UnCarryOverActivity_ViewBinding(UnCarryOverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnCarryOverActivity_ViewBinding(UnCarryOverActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or its view has
        // another type, and puts the quoted field name in the error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.rv_un_carry_over = Utils.findRequiredViewAsType(source, R.id.rv_un_carry_over, "field 'rv_un_carry_over'", SwipeRecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UnCarryOverActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.refresh_layout = null;
        target.rv_un_carry_over = null;
        target.ll_no_data = null;
    }
}
