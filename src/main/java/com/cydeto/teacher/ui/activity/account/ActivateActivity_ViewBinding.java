/*
 * Connects ActivateActivity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in source and assigns the matching field, so the layout must
 * already be inflated there. unbind clears every field and the stored target, and a second call
 * throws.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ActivateActivity_ViewBinding implements Unbinder {
    private ActivateActivity target;

    public ActivateActivity_ViewBinding(ActivateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivateActivity_ViewBinding(ActivateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type. A layout mismatch therefore fails at bind time rather than
        // leaving a null field.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.tv_get_verify_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.iv_visible_password = Utils.findRequiredViewAsType(source, R.id.iv_visible_password, "field 'iv_visible_password'", ImageView.class);
        target.tv_activate_protocol = Utils.findRequiredViewAsType(source, R.id.tv_activate_protocol, "field 'tv_activate_protocol'", TextView.class);
        target.tv_activate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'tv_activate'", TextView.class);
        target.iv_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'iv_clear_phone'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivateActivity target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_phone_number = null;
        target.et_verify_code = null;
        target.tv_get_verify_code = null;
        target.et_password = null;
        target.iv_visible_password = null;
        target.tv_activate_protocol = null;
        target.tv_activate = null;
        target.iv_clear_phone = null;
    }
}
