/*
 * Assigns SplashActivity's two bound view fields from views found by id under a root view, and
 * clears them again on unbind.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Without an explicit root, the window's decor view is searched, so views anywhere in the
        // activity's layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.iv_logo_image = Utils.findRequiredViewAsType(source, R.id.iv_logo_image, "field 'iv_logo_image'", ImageView.class);
        target.tv_vision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tv_vision'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_logo_image = null;
        target.tv_vision = null;
    }
}
