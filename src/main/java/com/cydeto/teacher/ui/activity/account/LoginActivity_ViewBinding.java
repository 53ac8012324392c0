/*
 * Connects LoginActivity's annotated view fields to the views in its layout and releases them
 * again. The constructor looks up each id under a root view and assigns the cast view to the
 * matching field, including the CircleImageView avatar. unbind clears the target link and then
 * every field.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the activity window's decor view as the root for the lookups.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted name labels
    // that failure.
    target.iv_login_profile = Utils.findRequiredViewAsType(source, R.id.iv_login_profile, "field 'iv_login_profile'", CircleImageView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.iv_clear_phone = Utils.findRequiredViewAsType(source, R.id.iv_clear_phone, "field 'iv_clear_phone'", ImageView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_visible_password = Utils.findRequiredViewAsType(source, R.id.iv_visible_password, "field 'iv_visible_password'", ImageView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_activate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'tv_activate'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these removes the activity's references to its views.
    target.iv_login_profile = null;
    target.et_phone_number = null;
    target.iv_clear_phone = null;
    target.et_password = null;
    target.iv_visible_password = null;
    target.tv_login = null;
    target.tv_activate = null;
    target.tv_forget_password = null;
  }
}
