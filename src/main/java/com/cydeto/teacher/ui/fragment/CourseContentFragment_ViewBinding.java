/*
 * Binds four views from the CourseContentFragment layout to that fragment's fields by view id, and
 * sets them back to null in unbind. The constructor must run before unbind, and unbind can succeed
 * only once per binding.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class CourseContentFragment_ViewBinding implements Unbinder {
  private CourseContentFragment target;

  public CourseContentFragment_ViewBinding(CourseContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has a different
    // class; the quoted field name appears in that error.
    target.tv_base_content = Utils.findRequiredViewAsType(source, R.id.tv_base_content, "field 'tv_base_content'", TextView.class);
    target.rv_plan_content = Utils.findRequiredViewAsType(source, R.id.rv_plan_content, "field 'rv_plan_content'", RecyclerView.class);
    target.tv_plan_content_empty = Utils.findRequiredViewAsType(source, R.id.tv_plan_content_empty, "field 'tv_plan_content_empty'", TextView.class);
    target.tv_supplement_content = Utils.findRequiredViewAsType(source, R.id.tv_supplement_content, "field 'tv_supplement_content'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseContentFragment target = this.target;
    // A second unbind fails here, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_base_content = null;
    target.rv_plan_content = null;
    target.tv_plan_content_empty = null;
    target.tv_supplement_content = null;
  }
}
