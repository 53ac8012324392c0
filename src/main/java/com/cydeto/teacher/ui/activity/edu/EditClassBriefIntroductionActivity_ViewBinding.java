/*
 * Binds the back, finish, text-field and counter views of EditClassBriefIntroductionActivity by id
 * into its fields, and nulls those four fields in unbind. The one-argument constructor searches
 * the activity's whole window, so the content view must already be set.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditClassBriefIntroductionActivity_ViewBinding implements Unbinder {
    private EditClassBriefIntroductionActivity target;

    public EditClassBriefIntroductionActivity_ViewBinding(EditClassBriefIntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditClassBriefIntroductionActivity_ViewBinding(EditClassBriefIntroductionActivity target, View source) {
        this.target = target;

        // Throws if an id is missing or its view has a different class, so layout mismatches show
        // up as soon as binding runs.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_content_length = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tv_content_length'", TextView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    }

    @Override
    public void unbind() {
        EditClassBriefIntroductionActivity target = this.target;
        // unbind works once per binding. A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_content = null;
        target.tv_content_length = null;
        target.tv_finish = null;
    }
}
