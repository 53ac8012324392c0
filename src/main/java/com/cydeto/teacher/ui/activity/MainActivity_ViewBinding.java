/*
 * Ties MainActivity's @BindView fields to the views of its layout and clears them again. The
 * one-argument constructor looks the views up in the window's decor view, so it needs the content
 * view already set. Every lookup is by id and type; unbind nulls all thirteen fields once.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the given class, so a layout change that breaks a field fails here at
        // once.
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tv_tab_home = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tv_tab_home'", TextView.class);
        target.tv_tab_timetable = Utils.findRequiredViewAsType(source, R.id.tv_tab_timetable, "field 'tv_tab_timetable'", TextView.class);
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
        target.tv_tab_class = Utils.findRequiredViewAsType(source, R.id.tv_tab_class, "field 'tv_tab_class'", TextView.class);
        target.rl_tab_message = Utils.findRequiredViewAsType(source, R.id.rl_tab_message, "field 'rl_tab_message'", RelativeLayout.class);
        target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
        target.iv_drawer_head = Utils.findRequiredViewAsType(source, R.id.iv_drawer_head, "field 'iv_drawer_head'", CircleImageView.class);
        target.tv_drawer_name = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tv_drawer_name'", TextView.class);
        target.tv_personal_data = Utils.findRequiredViewAsType(source, R.id.tv_personal_data, "field 'tv_personal_data'", TextView.class);
        target.tv_security = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tv_security'", TextView.class);
        target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to its views.
        target.drawer_layout = null;
        target.fl_content = null;
        target.tv_tab_home = null;
        target.tv_tab_timetable = null;
        target.tv_center = null;
        target.tv_tab_class = null;
        target.rl_tab_message = null;
        target.tv_unread = null;
        target.iv_drawer_head = null;
        target.tv_drawer_name = null;
        target.tv_personal_data = null;
        target.tv_security = null;
        target.tv_setting = null;
    }
}
