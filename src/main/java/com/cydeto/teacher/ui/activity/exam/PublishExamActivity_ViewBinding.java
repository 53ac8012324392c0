/*
 * Binds eleven views of the month-exam publish screen into PublishExamActivity's fields: the back
 * icon, the publish button, three tappable rows and six value labels. unbind() clears them again,
 * and it may run only once.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PublishExamActivity_ViewBinding implements Unbinder {
  private PublishExamActivity target;

  public PublishExamActivity_ViewBinding(PublishExamActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishExamActivity_ViewBinding(PublishExamActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.rl_classes = Utils.findRequiredViewAsType(source, R.id.rl_classes, "field 'rl_classes'", RelativeLayout.class);
    target.rl_test_paper = Utils.findRequiredViewAsType(source, R.id.rl_test_paper, "field 'rl_test_paper'", RelativeLayout.class);
    target.rl_publish_time = Utils.findRequiredViewAsType(source, R.id.rl_publish_time, "field 'rl_publish_time'", RelativeLayout.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_test_paper = Utils.findRequiredViewAsType(source, R.id.tv_test_paper, "field 'tv_test_paper'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_time_length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.tv_expiration_time = Utils.findRequiredViewAsType(source, R.id.tv_expiration_time, "field 'tv_expiration_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishExamActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind() throws here rather than
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds references to its bound views.
    target.iv_back = null;
    target.tv_publish = null;
    target.rl_classes = null;
    target.rl_test_paper = null;
    target.rl_publish_time = null;
    target.tv_class_name = null;
    target.tv_test_paper = null;
    target.tv_publish_time = null;
    target.tv_score = null;
    target.tv_time_length = null;
    target.tv_expiration_time = null;
  }
}
