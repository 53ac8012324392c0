/*
 * Wires three views from an inflated layout onto a WaitOpenClassFragment and clears them again;
 * unbind works only once, because it nulls the stored target and throws on any later call.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class WaitOpenClassFragment_ViewBinding implements Unbinder {
  private WaitOpenClassFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another type, so the layout must contain all three views.
   */
  public WaitOpenClassFragment_ViewBinding(WaitOpenClassFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_wait_open_class = Utils.findRequiredViewAsType(source, R.id.rv_wait_open_class, "field 'rv_wait_open_class'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitOpenClassFragment target = this.target;
    // Reading target into a local and nulling the field makes a repeated unbind fail fast instead
    // of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_wait_open_class = null;
    target.ll_no_data = null;
  }
}
