/*
 * Connects the four view fields of ClassTransactionActivity to views under a source view and nulls
 * them again on unbind. The one-argument constructor searches the window decor view, so the layout
 * must already be set.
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

public class ClassTransactionActivity_ViewBinding implements Unbinder {
  private ClassTransactionActivity target;

  public ClassTransactionActivity_ViewBinding(ClassTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassTransactionActivity_ViewBinding(ClassTransactionActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, throws with the field
    // named by the quoted string.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_class_transaction = Utils.findRequiredViewAsType(source, R.id.rv_class_transaction, "field 'rv_class_transaction'", SwipeRecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassTransactionActivity target = this.target;
    // unbind may succeed only once. A later call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refresh_layout = null;
    target.rv_class_transaction = null;
    target.ll_no_data = null;
  }
}
