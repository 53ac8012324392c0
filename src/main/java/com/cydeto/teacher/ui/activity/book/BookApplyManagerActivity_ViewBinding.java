/*
 * Binds the activity's back and add-apply image views, its ViewPager and its MagicIndicator by
 * view ID, and clears them again in unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws when the ID is absent from the searched view or the view has another type. Binding
 * therefore has to happen after the activity has its content view, and unbind can run only once.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookApplyManagerActivity_ViewBinding implements Unbinder {
    private BookApplyManagerActivity target;

    @UiThread
    public BookApplyManagerActivity_ViewBinding(BookApplyManagerActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookApplyManagerActivity_ViewBinding(BookApplyManagerActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_add_apply = Utils.findRequiredViewAsType(source, R.id.iv_add_apply, "field 'iv_add_apply'", ImageView.class);
        target.vp_apply_manage = Utils.findRequiredViewAsType(source, R.id.vp_apply_manage, "field 'vp_apply_manage'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookApplyManagerActivity target = this.target;
        // target doubles as the bound flag: the first unbind nulls it, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_add_apply = null;
        target.vp_apply_manage = null;
        target.indicator = null;
    }
}
