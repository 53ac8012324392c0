/*
 * Finds DraftsActivity's five views under the source view, stores them into its fields, and clears
 * those fields again in unbind. No click listeners are attached here, because DraftsActivity wires
 * iv_back and iv_search_icon itself through RxView.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  /**
   * The decor view is the search root, so the activity's layout must be in place first, or the
   * required lookups throw.
   */
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(DraftsActivity target, View source
      ) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_drafts = Utils.findRequiredViewAsType(source, R.id.rv_drafts, "field 'rv_drafts'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_search_icon = null;
    target.refresh_layout = null;
    target.rv_drafts = null;
    target.ll_no_data = null;
  }
}
