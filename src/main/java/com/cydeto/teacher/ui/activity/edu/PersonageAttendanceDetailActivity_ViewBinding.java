/*
 * Binds PersonageAttendanceDetailActivity's nine view fields by id and clears them on unbind. The
 * one-argument constructor looks the views up under the window's decor view, while the
 * two-argument form takes any source view. A missing id or a wrong view type makes the lookup fail
 * with an error that names the field.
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
import com.cydeto.teacher.view.CircleImageView;

public class PersonageAttendanceDetailActivity_ViewBinding implements Unbinder {
  private PersonageAttendanceDetailActivity target;

  public PersonageAttendanceDetailActivity_ViewBinding(PersonageAttendanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonageAttendanceDetailActivity_ViewBinding(PersonageAttendanceDetailActivity target,
      View source) {
    // target is kept so that unbind clears the fields of the same activity.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_attendance_detail = Utils.findRequiredViewAsType(source, R.id.rv_attendance_detail, "field 'rv_attendance_detail'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_sign_count = Utils.findRequiredViewAsType(source, R.id.tv_sign_count, "field 'tv_sign_count'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonageAttendanceDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, so the activity no longer holds its views.
    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_attendance_detail = null;
    target.ll_no_data = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_sign_count = null;
    target.tv_absent_count = null;
  }
}
