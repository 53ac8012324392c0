/*
 * Binds each annotated view field of ReplaceSignActivity to its view by resource id, and unbind
 * clears those fields again. Field names in the messages identify which lookup failed.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

/**
 * Keeps the activity until unbind, where a null target means the bindings were already cleared.
 */
public class ReplaceSignActivity_ViewBinding implements Unbinder {
  private ReplaceSignActivity target;

  /**
   * Looks views up from the window's decor view, so each id must be in the activity's layout.
   */
  public ReplaceSignActivity_ViewBinding(ReplaceSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceSignActivity_ViewBinding(ReplaceSignActivity target, View source) {
    this.target = target;

    // The field iv_bark is bound to the view with id iv_back; the quoted name is only for the
    // error message.
    target.iv_bark = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_bark'", ImageView.class);
    target.rl_state = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
    target.rl_count = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.tv_attendance_state = Utils.findRequiredViewAsType(source, R.id.tv_attendance_state, "field 'tv_attendance_state'", TextView.class);
    target.tv_attendance_count = Utils.findRequiredViewAsType(source, R.id.tv_attendance_count, "field 'tv_attendance_count'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplaceSignActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bark = null;
    target.rl_state = null;
    target.rl_count = null;
    target.rl_image = null;
    target.tv_attendance_state = null;
    target.tv_attendance_count = null;
    target.iv_image = null;
    target.tv_yes = null;
  }
}
