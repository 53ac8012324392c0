/*
 * Binds a timetable group header holder to its layout: tv_group_name as a TextView and
 * iv_icon_arrows as an ImageView, looked up by id under the source view. unbind clears the held
 * holder and both fields, and throws if called again.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PreviewTimetableAdapter$PreviewTimetableGroupViewHolder_ViewBinding implements Unbinder {
  private PreviewTimetableAdapter.PreviewTimetableGroupViewHolder target;

  @UiThread
  public PreviewTimetableAdapter$PreviewTimetableGroupViewHolder_ViewBinding(
      PreviewTimetableAdapter.PreviewTimetableGroupViewHolder target, View source) {
    this.target = target;

    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    // The arrow must be an ImageView, because onBindParentViewHolder rotates it; another view type
    // with this id makes the lookup throw.
    target.iv_icon_arrows = Utils.findRequiredViewAsType(source, R.id.iv_icon_arrows, "field 'iv_icon_arrows'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewTimetableAdapter.PreviewTimetableGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
    target.iv_icon_arrows = null;
  }
}
