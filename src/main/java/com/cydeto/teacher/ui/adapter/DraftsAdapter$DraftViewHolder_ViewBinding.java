/*
 * Fills every view field of a draft row holder from the inflated row, looking each one up by id,
 * and nulls the same fields on unbind. The binding keeps the holder in target only from the
 * constructor until the first unbind, and unbind may run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.SwipeItemLayout;

public class DraftsAdapter$DraftViewHolder_ViewBinding implements Unbinder {
  private DraftsAdapter.DraftViewHolder target;

  @UiThread
  public DraftsAdapter$DraftViewHolder_ViewBinding(DraftsAdapter.DraftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row lacks the id or the view has
    // another type. So item_draft must contain all nine ids, including the SwipeItemLayout
    // container.
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.rl_confirm_delete = Utils.findRequiredViewAsType(source, R.id.rl_confirm_delete, "field 'rl_confirm_delete'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_language = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'iv_language'", ImageView.class);
    target.iv_homework_type = Utils.findRequiredViewAsType(source, R.id.iv_homework_type, "field 'iv_homework_type'", ImageView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsAdapter.DraftViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.rl_content = null;
    target.swipe_layout = null;
    target.iv_delete = null;
    target.rl_confirm_delete = null;
    target.tv_title = null;
    target.iv_language = null;
    target.iv_homework_type = null;
    target.tv_publish_time = null;
    target.tv_end_time = null;
  }
}
