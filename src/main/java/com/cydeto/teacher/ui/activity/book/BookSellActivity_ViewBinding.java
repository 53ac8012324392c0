/*
 * Fills BookSellActivity's view fields by looking each id up under a root view, and unbind clears
 * them again. The lookups run in the constructor, so the layout must already be set, and a missing
 * id or a wrong view type fails at once.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class BookSellActivity_ViewBinding implements Unbinder {
    private BookSellActivity target;

    @UiThread
    public BookSellActivity_ViewBinding(BookSellActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must sit somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookSellActivity_ViewBinding(BookSellActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name is used in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
        target.rv_books = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rv_books'", RecyclerView.class);
        target.rl_add_book = Utils.findRequiredViewAsType(source, R.id.rl_add_book, "field 'rl_add_book'", RelativeLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSellActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.rv_class = null;
        target.rv_books = null;
        target.rl_add_book = null;
        target.tv_submit = null;
    }
}
