/*
 * Binds AlterBindPhoneActivity's seven view fields by id and releases them. The one-argument
 * constructor uses the activity window's decor view as the search root. The two-argument
 * constructor assigns each field from source, which must already contain the inflated layout.
 * unbind nulls the fields and the stored target.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AlterBindPhoneActivity_ViewBinding implements Unbinder {
    private AlterBindPhoneActivity target;

    public AlterBindPhoneActivity_ViewBinding(AlterBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlterBindPhoneActivity_ViewBinding(AlterBindPhoneActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view is of
        // another class, so a mismatched layout fails at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.iv_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'iv_clear_phone'", ImageView.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.tv_get_verify_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
        target.tv_alter_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_alter_bind_phone, "field 'tv_alter_bind_phone'", TextView.class);
        target.tv_current_bind_phone = Utils.findRequiredViewAsType(source, R.id.tv_current_bind_phone, "field 'tv_current_bind_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        AlterBindPhoneActivity target = this.target;
        // Guards against a second unbind: the first call clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_phone_number = null;
        target.iv_clear_phone = null;
        target.et_verify_code = null;
        target.tv_get_verify_code = null;
        target.tv_alter_bind_phone = null;
        target.tv_current_bind_phone = null;
    }
}
