/*
 * Binds three views of the fragment's layout (a refresh layout, a swipe list and a no-data panel)
 * into the target fragment's fields when constructed, and nulls them again on unbind.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class OpenedClassFragment_ViewBinding implements Unbinder {
  private OpenedClassFragment target;

  /**
   * Each lookup goes through ButterKnife's required-view helper, so a layout lacking one of these
   * ids fails here rather than leaving a null field.
   */
  public OpenedClassFragment_ViewBinding(OpenedClassFragment target, View source) {
    this.target = target;

    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_opened_class = Utils.findRequiredViewAsType(source, R.id.rv_opened_class, "field 'rv_opened_class'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenedClassFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_opened_class = null;
    target.ll_no_data = null;
  }
}
