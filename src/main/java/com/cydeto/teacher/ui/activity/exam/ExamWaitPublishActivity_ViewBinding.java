/*
 * Binds the wait-publish exam screen's back icon, list, refresh layout and empty-state container
 * from a layout root into ExamWaitPublishActivity's fields, and clears them again through
 * ButterKnife's Unbinder. The constructor fills the fields, and unbind() may run only once, after
 * which this object holds no activity.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class ExamWaitPublishActivity_ViewBinding implements Unbinder {
  private ExamWaitPublishActivity target;

  /**
   * With no explicit root, views are looked up from the activity window's decor view, so the
   * activity's content layout must already be set.
   */
  public ExamWaitPublishActivity_ViewBinding(ExamWaitPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamWaitPublishActivity_ViewBinding(ExamWaitPublishActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_wait_publish = Utils.findRequiredViewAsType(source, R.id.rv_wait_publish, "field 'rv_wait_publish'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamWaitPublishActivity target = this.target;
    // The target is set to null on the first call, so any later call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_wait_publish = null;
    target.refresh_layout = null;
    target.ll_no_data = null;
  }
}
