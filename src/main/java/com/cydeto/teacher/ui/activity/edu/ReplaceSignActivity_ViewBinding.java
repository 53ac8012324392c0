/*
 * Assigns the eight views of the attendance form to fields of a ReplaceSignActivity by layout id,
 * and nulls them again in unbind, which throws if called a second time.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ReplaceSignActivity_ViewBinding implements Unbinder {
  private ReplaceSignActivity target;

  @UiThread
  public ReplaceSignActivity_ViewBinding(ReplaceSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceSignActivity_ViewBinding(ReplaceSignActivity target, View source) {
    this.target = target;

    // The field iv_bark is filled from the view with id iv_back, and any lookup error names the
    // field, not the id.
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
  @CallSuper
  public void unbind() {
    ReplaceSignActivity target = this.target;
    // The target is nulled on the first call, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a new binding needs a line in both
    // places.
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
