/*
 * Links four views of a StudentManageActivity to its fields and later clears them, as a
 * ButterKnife Unbinder. The constructors look up each view by id and cast it to the field's type.
 * unbind then sets those fields to null and may run only once for each binding.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class StudentManageActivity_ViewBinding implements Unbinder {
  private StudentManageActivity target;

  /**
   * With no source view given, the lookups search the activity window's decor view, so the content
   * view must already be set when this runs.
   */
  public StudentManageActivity_ViewBinding(StudentManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentManageActivity_ViewBinding(StudentManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rv_student'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_add_student = Utils.findRequiredViewAsType(source, R.id.tv_add_student, "field 'tv_add_student'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentManageActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_student = null;
    target.ll_no_data = null;
    target.tv_add_student = null;
  }
}
