/*
 * Binds CarryOverActivity's eleven @BindView fields to views found in its layout and clears them
 * on unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * does the lookups under the given root view. unbind may run only once and throws on a second
 * call.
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

public class CarryOverActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which checks it to reject a second call.
   */
  private CarryOverActivity target;

  public CarryOverActivity_ViewBinding(CarryOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarryOverActivity_ViewBinding(CarryOverActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class; the
    // quoted field name appears in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_carry_over_rank = Utils.findRequiredViewAsType(source, R.id.rv_carry_over_rank, "field 'rv_carry_over_rank'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.iv_un_carry_over = Utils.findRequiredViewAsType(source, R.id.iv_un_carry_over, "field 'iv_un_carry_over'", ImageView.class);
    target.tv_rank_help = Utils.findRequiredViewAsType(source, R.id.tv_rank_help, "field 'tv_rank_help'", TextView.class);
    target.tv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tv_my_rank'", TextView.class);
    // The class passed must match the layout's view, here the app's CircleImageView, or this
    // lookup throws.
    target.civ_my_head = Utils.findRequiredViewAsType(source, R.id.civ_my_head, "field 'civ_my_head'", CircleImageView.class);
    target.tv_my_branch_school = Utils.findRequiredViewAsType(source, R.id.tv_my_branch_school, "field 'tv_my_branch_school'", TextView.class);
    target.tv_plan_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tv_plan_time'", TextView.class);
    target.tv_fact_time = Utils.findRequiredViewAsType(source, R.id.tv_fact_time, "field 'tv_fact_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CarryOverActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so later use fails
    // with a null reference instead of reaching stale views.
    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_carry_over_rank = null;
    target.ll_no_data = null;
    target.iv_un_carry_over = null;
    target.tv_rank_help = null;
    target.tv_my_rank = null;
    target.civ_my_head = null;
    target.tv_my_branch_school = null;
    target.tv_plan_time = null;
    target.tv_fact_time = null;
  }
}
