/*
 * Binds the activity's @BindView fields to the views of its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id under the given root and assigns the cast view to the matching
 * field. unbind nulls all eight fields and may run only once.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AttendanceCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AttendanceCourseDetailActivity target;

  public AttendanceCourseDetailActivity_ViewBinding(AttendanceCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceCourseDetailActivity_ViewBinding(AttendanceCourseDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears in that error message.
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
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any later use of them
    // fails with a null reference instead of touching stale views.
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
