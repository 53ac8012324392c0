/*
 * Connects ApplyOpenClassActivity's eight view fields to the views with matching ids, and clears
 * them on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument form accepts any root view. findRequiredViewAsType fails if an id is missing or
 * the view is not of the expected type, so each id must exist under that root. unbind clears
 * target first, so a second call reaches the guard and throws IllegalStateException.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyOpenClassActivity_ViewBinding implements Unbinder {
  private ApplyOpenClassActivity target;

  public ApplyOpenClassActivity_ViewBinding(ApplyOpenClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyOpenClassActivity_ViewBinding(ApplyOpenClassActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_open_class_date = Utils.findRequiredViewAsType(source, R.id.tv_open_class_date, "field 'tv_open_class_date'", TextView.class);
    target.tv_first_course_start_date = Utils.findRequiredViewAsType(source, R.id.tv_first_course_start_date, "field 'tv_first_course_start_date'", TextView.class);
    target.tv_first_course_end_date = Utils.findRequiredViewAsType(source, R.id.tv_first_course_end_date, "field 'tv_first_course_end_date'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_class_room = Utils.findRequiredViewAsType(source, R.id.tv_class_room, "field 'tv_class_room'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyOpenClassActivity target = this.target;
    // A repeated unbind fails here instead of being ignored, so callers must unbind at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_teacher = null;
    target.tv_open_class_date = null;
    target.tv_first_course_start_date = null;
    target.tv_first_course_end_date = null;
    target.tv_address = null;
    target.tv_class_room = null;
    target.tv_submit = null;
  }
}
