/*
 * Binds the four view fields of AbsentStudentListActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's whole decor view,
 * while the two-argument form searches a given root. Each lookup fails if the id is missing or the
 * view has the wrong type. unbind works only once: a second call throws IllegalStateException
 * because target has already been set to null.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class AbsentStudentListActivity_ViewBinding implements Unbinder {
  private AbsentStudentListActivity target;

  public AbsentStudentListActivity_ViewBinding(AbsentStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbsentStudentListActivity_ViewBinding(AbsentStudentListActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_absent_student_list = Utils.findRequiredViewAsType(source, R.id.rv_absent_student_list, "field 'rv_absent_student_list'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AbsentStudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_absent_student_list = null;
    target.ll_no_data = null;
  }
}
