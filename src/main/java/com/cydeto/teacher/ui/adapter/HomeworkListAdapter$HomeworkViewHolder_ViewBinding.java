/*
 * Links a HomeworkViewHolder to its row layout. The constructor looks up seven views, five
 * TextViews and two ImageViews, with findRequiredViewAsType, which fails if an id is absent or the
 * view has a different type. It then assigns them to the holder's fields, and unbind nulls the
 * same seven fields.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class HomeworkListAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.HomeworkViewHolder target;

  public HomeworkListAdapter$HomeworkViewHolder_ViewBinding(
      HomeworkListAdapter.HomeworkViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is missing or has the
    // wrong type.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_language = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'iv_language'", ImageView.class);
    target.iv_homework_type = Utils.findRequiredViewAsType(source, R.id.iv_homework_type, "field 'iv_homework_type'", ImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkListAdapter.HomeworkViewHolder target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_title = null;
    target.iv_language = null;
    target.iv_homework_type = null;
    target.tv_class_name = null;
    target.tv_publish_time = null;
    target.tv_end_time = null;
  }
}
