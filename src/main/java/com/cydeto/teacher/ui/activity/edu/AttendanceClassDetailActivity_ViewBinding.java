/*
 * Wires AttendanceClassDetailActivity's @BindView fields for ButterKnife. The constructor looks up
 * each id under a root view, checks that it has the expected type, and assigns it to the
 * activity's package-visible field. unbind then clears all seven fields and the stored target, and
 * may run only once.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AttendanceClassDetailActivity_ViewBinding implements Unbinder {
  private AttendanceClassDetailActivity target;

  @UiThread
  public AttendanceClassDetailActivity_ViewBinding(AttendanceClassDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceClassDetailActivity_ViewBinding(AttendanceClassDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted field name
    // is used in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_attendance_detail = Utils.findRequiredViewAsType(source, R.id.rv_attendance_detail, "field 'rv_attendance_detail'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_data_picker = Utils.findRequiredViewAsType(source, R.id.iv_data_picker, "field 'iv_data_picker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceClassDetailActivity target = this.target;
    // A second unbind fails immediately, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to its views.
    target.tv_title = null;
    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_attendance_detail = null;
    target.ll_no_data = null;
    target.iv_more = null;
    target.iv_data_picker = null;
  }
}
