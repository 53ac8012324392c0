/*
 * Binds seven views of the senior high school publish screen into the activity: the back icon, the
 * publish button, the class and month rows, and the class, month and expiry labels. unbind()
 * releases them again, and it may run only once.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PublishSeniorHighSchoolActivity_ViewBinding implements Unbinder {
  private PublishSeniorHighSchoolActivity target;

  public PublishSeniorHighSchoolActivity_ViewBinding(PublishSeniorHighSchoolActivity target) {
    // The decor view serves as the root, so this works only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishSeniorHighSchoolActivity_ViewBinding(PublishSeniorHighSchoolActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_classes = Utils.findRequiredViewAsType(source, R.id.rl_classes, "field 'rl_classes'", RelativeLayout.class);
    target.rl_month = Utils.findRequiredViewAsType(source, R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_expiration_time = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'tv_expiration_time'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishSeniorHighSchoolActivity target = this.target;
    // The first unbind() sets the target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_classes = null;
    target.rl_month = null;
    target.tv_class_name = null;
    target.tv_expiration_time = null;
    target.tv_month = null;
    target.tv_publish = null;
  }
}
