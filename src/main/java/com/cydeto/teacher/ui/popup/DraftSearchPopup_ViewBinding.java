/*
 * Binds four views of a draft search popup into that popup's fields by resource id, and clears
 * them again. The constructor must run before unbind, and unbind may run only once.
 */
package com.cydeto.teacher.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class DraftSearchPopup_ViewBinding implements Unbinder {
  private DraftSearchPopup target;

  /**
   * Passes the popup itself as the view to search, so the popup must already hold the inflated
   * layout with all four ids. Each required lookup fails if its id is missing.
   */
  public DraftSearchPopup_ViewBinding(DraftSearchPopup target) {
    this(target, target);
  }

  public DraftSearchPopup_ViewBinding(DraftSearchPopup target, View source) {
    this.target = target;

    target.et_search_key = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'et_search_key'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DraftSearchPopup target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_key = null;
    target.tv_cancel = null;
    target.rv_search_result = null;
    target.ll_no_data = null;
  }
}
