/*
 * Links the back arrow, refresh layout, swipe list and empty-state view of an UnCarryOverActivity
 * to its fields, as a ButterKnife Unbinder. The constructors find each view by id and cast it to
 * the field's type. unbind sets the four fields back to null and may be called only once.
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

public class UnCarryOverActivity_ViewBinding implements Unbinder {
  private UnCarryOverActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set.
   */
  public UnCarryOverActivity_ViewBinding(UnCarryOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnCarryOverActivity_ViewBinding(UnCarryOverActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // The view must be a SwipeRecyclerView, or findRequiredViewAsType throws with the field name.
    target.rv_un_carry_over = Utils.findRequiredViewAsType(source, R.id.rv_un_carry_over, "field 'rv_un_carry_over'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnCarryOverActivity target = this.target;
    // Calling unbind again throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_un_carry_over = null;
    target.ll_no_data = null;
  }
}
