/*
 * Binds PersonageAbsentDetailActivity's view fields to views looked up by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup fails with
 * an error naming the field when the id is missing or the view has another type.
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

public class PersonageAbsentDetailActivity_ViewBinding implements Unbinder {
  private PersonageAbsentDetailActivity target;

  public PersonageAbsentDetailActivity_ViewBinding(PersonageAbsentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonageAbsentDetailActivity_ViewBinding(PersonageAbsentDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_absent_count = Utils.findRequiredViewAsType(source, R.id.tv_absent_count, "field 'tv_absent_count'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_absent_detail = Utils.findRequiredViewAsType(source, R.id.rv_absent_detail, "field 'rv_absent_detail'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonageAbsentDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, so the activity no longer holds references to its views.
    target.iv_back = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_phone_number = null;
    target.tv_absent_count = null;
    target.refresh_layout = null;
    target.rv_absent_detail = null;
    target.ll_no_data = null;
  }
}
