/*
 * Finds the seven views of one full-ranking row in the inflated item view and assigns them to the
 * holder: the rank medal and number, the change icon and count, the avatar, the name and the
 * region. Unbind nulls every field and clears the target, so it may run only once; a second call
 * throws IllegalStateException.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class CarryOverRankAdapter$CarryOverRankViewHolder_ViewBinding implements Unbinder {
  private CarryOverRankAdapter.CarryOverRankViewHolder target;

  public CarryOverRankAdapter$CarryOverRankViewHolder_ViewBinding(
      CarryOverRankAdapter.CarryOverRankViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field, so layout and
    // holder must stay in step.
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_rank_state = Utils.findRequiredViewAsType(source, R.id.iv_rank_state, "field 'iv_rank_state'", ImageView.class);
    target.tv_rank_state = Utils.findRequiredViewAsType(source, R.id.tv_rank_state, "field 'tv_rank_state'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_branch_school = Utils.findRequiredViewAsType(source, R.id.tv_branch_school, "field 'tv_branch_school'", TextView.class);
  }

  @Override
  public void unbind() {
    CarryOverRankAdapter.CarryOverRankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rank = null;
    target.tv_rank = null;
    target.iv_rank_state = null;
    target.tv_rank_state = null;
    target.civ_head = null;
    target.tv_nickname = null;
    target.tv_branch_school = null;
  }
}
