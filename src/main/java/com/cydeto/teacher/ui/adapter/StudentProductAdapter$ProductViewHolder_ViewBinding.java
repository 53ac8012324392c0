/*
 * Wires the product-name text view of one row into a StudentProductAdapter.ProductViewHolder and
 * releases it. ButterKnife.bind in the holder's constructor finds this class by name and runs its
 * constructor. The lookup fails with the quoted field text if the id is missing, and a second
 * unbind throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class StudentProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private StudentProductAdapter.ProductViewHolder target;

  @UiThread
  public StudentProductAdapter$ProductViewHolder_ViewBinding(StudentProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_name = null;
  }
}
