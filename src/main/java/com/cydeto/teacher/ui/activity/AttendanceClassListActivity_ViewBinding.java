/*
 * Binds the class list activity's six annotated view fields to views in its layout, and nulls them
 * on unbind.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AttendanceClassListActivity_ViewBinding implements Unbinder {
  private AttendanceClassListActivity target;

  /**
   * The window's decor view is used as the lookup root, so this has to run after the content view
   * is set.
   */
  public AttendanceClassListActivity_ViewBinding(AttendanceClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceClassListActivity_ViewBinding(AttendanceClassListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_attendance_class_list = Utils.findRequiredViewAsType(source, R.id.rv_attendance_class_list, "field 'rv_attendance_class_list'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceClassListActivity target = this.target;
    // Target is cleared before the fields, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_attendance_class_list = null;
    target.ll_no_data = null;
    target.tv_switch = null;
    target.rl_toolBar = null;
  }
}
