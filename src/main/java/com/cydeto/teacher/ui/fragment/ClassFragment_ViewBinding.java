/*
 * Fills ClassFragment's four view fields from a root view by resource id, and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which fails if the view is absent
 * or of another type. unbind nulls every field and works only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.NoScrollViewPager;

public class ClassFragment_ViewBinding implements Unbinder {
    private ClassFragment target;

    public ClassFragment_ViewBinding(ClassFragment target, View source) {
        this.target = target;

        target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
        target.tv_opened_class = Utils.findRequiredViewAsType(source, R.id.tv_opened_class, "field 'tv_opened_class'", TextView.class);
        target.tv_wait_open_class = Utils.findRequiredViewAsType(source, R.id.tv_wait_open_class, "field 'tv_wait_open_class'", TextView.class);
        target.vp_class = Utils.findRequiredViewAsType(source, R.id.vp_class, "field 'vp_class'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable after this.target is nulled, so its fields
        // can still be cleared.
        ClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_toolBar = null;
        target.tv_opened_class = null;
        target.tv_wait_open_class = null;
        target.vp_class = null;
    }
}
