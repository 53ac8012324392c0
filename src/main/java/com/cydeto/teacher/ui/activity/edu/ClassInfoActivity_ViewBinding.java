/*
 * Connects each view field of ClassInfoActivity to its view in a layout, and later clears those
 * fields again. The two-argument constructor looks up each id under a source view and assigns the
 * result to the matching activity field. The one-argument form uses the activity window's decor
 * view as that source, so it only works once the activity's content view has been set. unbind
 * releases the activity and every field the constructor filled, and it may succeed only once per
 * binding.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private ClassInfoActivity target;

  /**
   * Searches the whole window decor view, so the layout must already be inflated or the required
   * lookups below throw.
   */
  public ClassInfoActivity_ViewBinding(ClassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent under source, or its view is not of the given
   * class, Utils throws, and the quoted description names the offending field. A layout change
   * that drops or retypes one of these ids therefore fails here at bind time rather than later as
   * a null field.
   */
  public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
    this.target = target;

    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view cast here is a CollapsingToolbarLayout, so the layout element with the coordinator
    // id must be of that type and the activity field must accept it.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CollapsingToolbarLayout.class);
    target.rv_class_member = Utils.findRequiredViewAsType(source, R.id.rv_class_member, "field 'rv_class_member'", RecyclerView.class);
    target.civ_teacher_head = Utils.findRequiredViewAsType(source, R.id.civ_teacher_head, "field 'civ_teacher_head'", CircleImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_view_map = Utils.findRequiredViewAsType(source, R.id.tv_view_map, "field 'tv_view_map'", TextView.class);
    target.rl_month_exam = Utils.findRequiredViewAsType(source, R.id.rl_month_exam, "field 'rl_month_exam'", RelativeLayout.class);
    target.rl_student_manage = Utils.findRequiredViewAsType(source, R.id.rl_student_manage, "field 'rl_student_manage'", RelativeLayout.class);
    target.rl_edit_class_info = Utils.findRequiredViewAsType(source, R.id.rl_edit_class_info, "field 'rl_edit_class_info'", RelativeLayout.class);
    // SwitchView comes from the ch.ielse library, so the element with this id must be that custom
    // view rather than a platform switch.
    target.sv_allow_student_join = Utils.findRequiredViewAsType(source, R.id.sv_allow_student_join, "field 'sv_allow_student_join'", SwitchView.class);
    target.tv_apply_open_class = Utils.findRequiredViewAsType(source, R.id.tv_apply_open_class, "field 'tv_apply_open_class'", TextView.class);
    target.tv_abstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tv_abstract'", TextView.class);
    target.tv_open_class_date = Utils.findRequiredViewAsType(source, R.id.tv_open_class_date, "field 'tv_open_class_date'", TextView.class);
    target.tv_course_cycle = Utils.findRequiredViewAsType(source, R.id.tv_course_cycle, "field 'tv_course_cycle'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_class_student_count = Utils.findRequiredViewAsType(source, R.id.tv_class_student_count, "field 'tv_class_student_count'", TextView.class);
    target.hsv_function = Utils.findRequiredViewAsType(source, R.id.hsv_function, "field 'hsv_function'", HorizontalScrollView.class);
    target.iv_send_message = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'iv_send_message'", ImageView.class);
    target.iv_class_status = Utils.findRequiredViewAsType(source, R.id.iv_class_status, "field 'iv_class_status'", ImageView.class);
    target.iv_image_bg = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'iv_image_bg'", ImageView.class);
    target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
    target.rl_allow_auto_join = Utils.findRequiredViewAsType(source, R.id.rl_allow_auto_join, "field 'rl_allow_auto_join'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the null check, the clearing of this.target and the
    // field resets below all use the same reference.
    ClassInfoActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, so the activity stops referencing the old
    // view tree. Any field added to the constructor needs a matching reset here.
    target.app_bar_layout = null;
    target.toolbar = null;
    target.coordinator = null;
    target.rv_class_member = null;
    target.civ_teacher_head = null;
    target.tv_teacher_name = null;
    target.tv_view_map = null;
    target.rl_month_exam = null;
    target.rl_student_manage = null;
    target.rl_edit_class_info = null;
    target.sv_allow_student_join = null;
    target.tv_apply_open_class = null;
    target.tv_abstract = null;
    target.tv_open_class_date = null;
    target.tv_course_cycle = null;
    target.tv_address = null;
    target.tv_class_student_count = null;
    target.hsv_function = null;
    target.iv_send_message = null;
    target.iv_class_status = null;
    target.iv_image_bg = null;
    target.rl_teacher = null;
    target.rl_allow_auto_join = null;
  }
}
