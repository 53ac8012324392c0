/*
 * Binds SecurityActivity's five @BindView fields to views under a root view and clears them again.
 * Lookup fails at once if an id is missing or a view has the wrong class, and unbind nulls the
 * fields and can run only once.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null marks a binding that is already released.
   */
  private SecurityActivity target;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // The decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    // The description text identifies the field in the error raised for a missing or mistyped
    // view.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_alter_password = Utils.findRequiredViewAsType(source, R.id.rl_alter_password, "field 'rl_alter_password'", RelativeLayout.class);
    target.rl_alter_phone = Utils.findRequiredViewAsType(source, R.id.rl_alter_phone, "field 'rl_alter_phone'", RelativeLayout.class);
    target.rl_link_wx = Utils.findRequiredViewAsType(source, R.id.rl_link_wx, "field 'rl_link_wx'", RelativeLayout.class);
    target.tv_link_wx_state = Utils.findRequiredViewAsType(source, R.id.tv_link_wx_state, "field 'tv_link_wx_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views so the activity no longer holds them.
    target.iv_back = null;
    target.rl_alter_password = null;
    target.rl_alter_phone = null;
    target.rl_link_wx = null;
    target.tv_link_wx_state = null;
  }
}
