/*
 * Looks up the five views of one carry-over preview row inside the inflated item view and stores
 * them in the holder's fields, then nulls those fields on unbind. The constructor runs once per
 * holder. Unbind can succeed only once, because the first call clears the target reference and any
 * later call throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class CarryOverItemAdapter$CarryOverItemViewHolder_ViewBinding implements Unbinder {
  private CarryOverItemAdapter.CarryOverItemViewHolder target;

  public CarryOverItemAdapter$CarryOverItemViewHolder_ViewBinding(
      CarryOverItemAdapter.CarryOverItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given class, so a mismatched layout fails here when the holder is created.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
  }

  @Override
  public void unbind() {
    CarryOverItemAdapter.CarryOverItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_school_name = null;
    target.iv_rank = null;
    target.tv_rank = null;
  }
}
