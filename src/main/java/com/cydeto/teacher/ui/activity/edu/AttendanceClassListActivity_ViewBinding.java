/*
 * Wires AttendanceClassListActivity's six @BindView fields for ButterKnife. The constructor finds
 * each id under a root view (by default the window's decor view), checks its type, and assigns it
 * to the activity field. unbind clears those fields and the stored target, and rejects a second
 * call.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AttendanceClassListActivity_ViewBinding implements Unbinder {
  private AttendanceClassListActivity target;

  @UiThread
  public AttendanceClassListActivity_ViewBinding(AttendanceClassListActivity target) {
    // The decor view spans the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceClassListActivity_ViewBinding(AttendanceClassListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of a different type, and the error names the field
    // in quotes.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_attendance_class_list = Utils.findRequiredViewAsType(source, R.id.rv_attendance_class_list, "field 'rv_attendance_class_list'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceClassListActivity target = this.target;
    // After the first unbind target is null, so calling unbind again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_attendance_class_list = null;
    target.ll_no_data = null;
    target.tv_switch = null;
    target.rl_toolBar = null;
  }
}
