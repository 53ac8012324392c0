/*
 * Fills the eight @BindView fields of AttendanceCourseDetailActivity by looking up each id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as the root, so the activity's layout must already be set when it runs.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, so a layout change
 * surfaces when the view is bound. unbind clears target first, so a second call throws.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AttendanceCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private AttendanceCourseDetailActivity target;

  public AttendanceCourseDetailActivity_ViewBinding(AttendanceCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceCourseDetailActivity_ViewBinding(AttendanceCourseDetailActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the exception message if the lookup fails.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_data_time = Utils.findRequiredViewAsType(source, R.id.tv_data_time, "field 'tv_data_time'", TextView.class);
    target.tv_attendance_count = Utils.findRequiredViewAsType(source, R.id.tv_attendance_count, "field 'tv_attendance_count'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_attendance_student = Utils.findRequiredViewAsType(source, R.id.rv_attendance_student, "field 'rv_attendance_student'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttendanceCourseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on an activity whose fields were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be garbage collected while the activity
    // object still exists.
    target.iv_back = null;
    target.tv_class_name = null;
    target.tv_data_time = null;
    target.tv_attendance_count = null;
    target.tv_absent_count = null;
    target.refresh_layout = null;
    target.rv_attendance_student = null;
    target.ll_no_data = null;
  }
}
