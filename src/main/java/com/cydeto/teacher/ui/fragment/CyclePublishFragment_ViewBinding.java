package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class CyclePublishFragment_ViewBinding implements Unbinder {
  private CyclePublishFragment target;

  public CyclePublishFragment_ViewBinding(CyclePublishFragment target, View source) {
    this.target = target;

    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rl_select_class = Utils.findRequiredViewAsType(source, R.id.rl_select_class, "field 'rl_select_class'", RelativeLayout.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_class_warning = Utils.findRequiredViewAsType(source, R.id.tv_class_warning, "field 'tv_class_warning'", TextView.class);
    target.rl_select_teacher = Utils.findRequiredViewAsType(source, R.id.rl_select_teacher, "field 'rl_select_teacher'", RelativeLayout.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher_warning = Utils.findRequiredViewAsType(source, R.id.tv_teacher_warning, "field 'tv_teacher_warning'", TextView.class);
    target.ll_begin_date = Utils.findRequiredViewAsType(source, R.id.ll_begin_date, "field 'll_begin_date'", LinearLayout.class);
    target.tv_begin_date = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tv_begin_date'", TextView.class);
    target.ll_end_date = Utils.findRequiredViewAsType(source, R.id.ll_end_date, "field 'll_end_date'", LinearLayout.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_date_warning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tv_date_warning'", TextView.class);
    target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
    target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
    target.ll_cycle_begin_time = Utils.findRequiredViewAsType(source, R.id.ll_cycle_begin_time, "field 'll_cycle_begin_time'", LinearLayout.class);
    target.tv_cycle_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_cycle_begin_time, "field 'tv_cycle_begin_time'", TextView.class);
    target.ll_cycle_end_time = Utils.findRequiredViewAsType(source, R.id.ll_cycle_end_time, "field 'll_cycle_end_time'", LinearLayout.class);
    target.tv_cycle_end_time = Utils.findRequiredViewAsType(source, R.id.tv_cycle_end_time, "field 'tv_cycle_end_time'", TextView.class);
    target.tv_cycle_warning = Utils.findRequiredViewAsType(source, R.id.tv_cycle_warning, "field 'tv_cycle_warning'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_warning = Utils.findRequiredViewAsType(source, R.id.tv_address_warning, "field 'tv_address_warning'", TextView.class);
    target.rl_classroom = Utils.findRequiredViewAsType(source, R.id.rl_classroom, "field 'rl_classroom'", RelativeLayout.class);
    target.tv_classroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
    target.tv_classroom_warning = Utils.findRequiredViewAsType(source, R.id.tv_classroom_warning, "field 'tv_classroom_warning'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
  }

  @Override
  public void unbind() {
    CyclePublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_toolBar = null;
    target.tv_cancel = null;
    target.scrollView = null;
    target.rl_select_class = null;
    target.tv_class = null;
    target.tv_class_warning = null;
    target.rl_select_teacher = null;
    target.tv_teacher = null;
    target.tv_teacher_warning = null;
    target.ll_begin_date = null;
    target.tv_begin_date = null;
    target.ll_end_date = null;
    target.tv_end_date = null;
    target.tv_date_warning = null;
    target.ll_cycle = null;
    target.tv_cycle = null;
    target.ll_cycle_begin_time = null;
    target.tv_cycle_begin_time = null;
    target.ll_cycle_end_time = null;
    target.tv_cycle_end_time = null;
    target.tv_cycle_warning = null;
    target.rl_address = null;
    target.tv_address = null;
    target.tv_address_warning = null;
    target.rl_classroom = null;
    target.tv_classroom = null;
    target.tv_classroom_warning = null;
    target.tv_preview = null;
  }
}
