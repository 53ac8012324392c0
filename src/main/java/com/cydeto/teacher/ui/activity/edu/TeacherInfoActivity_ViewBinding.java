/*
 * Links six views of a TeacherInfoActivity, including the circular head image, to its fields and
 * clears them again, as a ButterKnife Unbinder. The constructors find each view by id and cast it
 * to the field's type. unbind then sets every bound field to null so the activity holds no view
 * references, and it may run only once.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  /**
   * With no source view given, the lookups search the activity window's decor view, so the layout
   * must already be inflated into the window.
   */
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // is of a different class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_teaching_feature = Utils.findRequiredViewAsType(source, R.id.rv_teaching_feature, "field 'rv_teaching_feature'", RecyclerView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // A repeated unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_teaching_feature = null;
    target.civ_head = null;
    target.tv_teacher_name = null;
    target.tv_phone = null;
    target.tv_signature = null;
  }
}
