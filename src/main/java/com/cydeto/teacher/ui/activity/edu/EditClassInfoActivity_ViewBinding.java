/*
 * Binds twelve views of EditClassInfoActivity's layout by id into its fields: the back button, the
 * editable rows, the text displays, the submit button and the background picker and image. unbind
 * nulls every one of them. The one-argument constructor searches the activity's whole window, so
 * it needs the content view to be set first.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditClassInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are bound. unbind sets it to null so that a repeated unbind can be
     * detected.
     */
    private EditClassInfoActivity target;

    public EditClassInfoActivity_ViewBinding(EditClassInfoActivity target) {
        // The decor view is the window's root, so every id in the activity layout is found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public EditClassInfoActivity_ViewBinding(EditClassInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if the id is absent or the view's
        // class differs, for example if rl_edit_course_cycle became a LinearLayout in the layout.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.rl_edit_course_cycle = Utils.findRequiredViewAsType(source, R.id.rl_edit_course_cycle, "field 'rl_edit_course_cycle'", RelativeLayout.class);
        target.rl_edit_class_brief_introduction = Utils.findRequiredViewAsType(source, R.id.rl_edit_class_brief_introduction, "field 'rl_edit_class_brief_introduction'", RelativeLayout.class);
        target.tv_class_brief_introduction = Utils.findRequiredViewAsType(source, R.id.tv_class_brief_introduction, "field 'tv_class_brief_introduction'", TextView.class);
        target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        target.tv_open_class_date = Utils.findRequiredViewAsType(source, R.id.tv_open_class_date, "field 'tv_open_class_date'", TextView.class);
        target.tv_course_cycle = Utils.findRequiredViewAsType(source, R.id.tv_course_cycle, "field 'tv_course_cycle'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.ll_alter_bg = Utils.findRequiredViewAsType(source, R.id.ll_alter_bg, "field 'll_alter_bg'", LinearLayout.class);
        target.iv_image_bg = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'iv_image_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditClassInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view references, and its click handler and
        // network callbacks must not run against these fields.
        target.iv_back = null;
        target.rl_edit_course_cycle = null;
        target.rl_edit_class_brief_introduction = null;
        target.tv_class_brief_introduction = null;
        target.tv_language = null;
        target.tv_class_name = null;
        target.tv_open_class_date = null;
        target.tv_course_cycle = null;
        target.tv_address = null;
        target.tv_submit = null;
        target.ll_alter_bg = null;
        target.iv_image_bg = null;
    }
}
