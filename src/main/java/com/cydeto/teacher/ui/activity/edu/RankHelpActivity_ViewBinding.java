/*
 * Binds the iv_back field of a RankHelpActivity to the required ImageView with that id and nulls
 * it again on unbind. When no source view is given, the view is taken from the window decor view.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class RankHelpActivity_ViewBinding implements Unbinder {
  private RankHelpActivity target;

  public RankHelpActivity_ViewBinding(RankHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankHelpActivity_ViewBinding(RankHelpActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankHelpActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
