/*
 * Binds AlterNicknameActivity's four view fields by id and clears them on unbind. Lookups run
 * against the decor view or a given source view, and they throw an exception naming the field when
 * a view is missing or of the wrong class. A second unbind throws because the target has already
 * been cleared.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class AlterNicknameActivity_ViewBinding implements Unbinder {
    private AlterNicknameActivity target;

    public AlterNicknameActivity_ViewBinding(AlterNicknameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlterNicknameActivity_ViewBinding(AlterNicknameActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlterNicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind call hit the guard above.
        this.target = null;

        target.iv_back = null;
        target.et_nickname = null;
        target.tv_save = null;
        target.iv_clear = null;
    }
}
