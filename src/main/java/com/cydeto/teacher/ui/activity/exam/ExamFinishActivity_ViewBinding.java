/*
 * Links ExamFinishActivity's six annotated view fields to its layout, searching the window decor
 * view by default. Each required lookup throws when an id is missing or has the wrong type. unbind
 * nulls the fields once and throws if called again.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class ExamFinishActivity_ViewBinding implements Unbinder {
  private ExamFinishActivity target;

  public ExamFinishActivity_ViewBinding(ExamFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamFinishActivity_ViewBinding(ExamFinishActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_exams = Utils.findRequiredViewAsType(source, R.id.rv_exams, "field 'rv_exams'", RecyclerView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamFinishActivity target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_exams = null;
    target.iv_filter = null;
    target.rl_toolBar = null;
    target.ll_no_data = null;
  }
}
