/*
 * Assigns PickBookActivity's view fields from the views with matching ids and can clear them
 * again. The one-argument form searches the window's decor view, so it must run after the content
 * view is set.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PickBookActivity_ViewBinding implements Unbinder {
    private PickBookActivity target;

    @UiThread
    public PickBookActivity_ViewBinding(PickBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickBookActivity_ViewBinding(PickBookActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has a different
        // type, so removing or retyping one of these views in the layout fails at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rv_books = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rv_books'", RecyclerView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.et_search_key = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'et_search_key'", EditText.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PickBookActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently passing; the
        // fields are then nulled so the activity keeps no references to its old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.rv_books = null;
        target.tv_type = null;
        target.et_search_key = null;
        target.tv_yes = null;
        target.rl_search = null;
        target.ll_no_data = null;
    }
}
