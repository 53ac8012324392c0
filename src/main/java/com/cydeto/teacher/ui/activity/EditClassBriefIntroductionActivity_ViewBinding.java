/*
 * Binds EditClassBriefIntroductionActivity's four view fields by id under a root view and nulls
 * them in unbind.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class EditClassBriefIntroductionActivity_ViewBinding implements Unbinder {
  private EditClassBriefIntroductionActivity target;

  @UiThread
  public EditClassBriefIntroductionActivity_ViewBinding(EditClassBriefIntroductionActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClassBriefIntroductionActivity_ViewBinding(
      EditClassBriefIntroductionActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is not the named type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_length = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tv_content_length'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassBriefIntroductionActivity target = this.target;
    // A second unbind throws because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_content = null;
    target.tv_content_length = null;
    target.tv_finish = null;
  }
}
