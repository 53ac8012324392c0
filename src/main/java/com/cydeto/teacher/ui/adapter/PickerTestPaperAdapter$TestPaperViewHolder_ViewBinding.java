/*
 * Binds the tv_test_paper_name TextView of a PickerTestPaperAdapter.TestPaperViewHolder to its
 * layout view, and nulls it on unbind. After unbind the binding no longer holds the holder, and a
 * repeat call throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PickerTestPaperAdapter$TestPaperViewHolder_ViewBinding implements Unbinder {
  private PickerTestPaperAdapter.TestPaperViewHolder target;

  @UiThread
  public PickerTestPaperAdapter$TestPaperViewHolder_ViewBinding(
      PickerTestPaperAdapter.TestPaperViewHolder target, View source) {
    this.target = target;

    // Throws, with the quoted field name, when the id is missing or the view is not a TextView.
    target.tv_test_paper_name = Utils.findRequiredViewAsType(source, R.id.tv_test_paper_name, "field 'tv_test_paper_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerTestPaperAdapter.TestPaperViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test_paper_name = null;
  }
}
