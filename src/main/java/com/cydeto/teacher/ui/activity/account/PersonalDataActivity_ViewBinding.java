/*
 * Binds PersonalDataActivity's @BindView fields to views from a root view and clears them again.
 * The constructor looks up each id and fails if a view is missing or has the wrong class. unbind
 * nulls all nine fields so the activity holds no views afterwards, and it can run only once for
 * each binding.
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
import com.cydeto.teacher.view.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get set; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private PersonalDataActivity target;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the id is not found or
    // the view's class does not match.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_profile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rl_profile'", RelativeLayout.class);
    target.civ_profile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civ_profile'", CircleImageView.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.rl_personal_signature = Utils.findRequiredViewAsType(source, R.id.rl_personal_signature, "field 'rl_personal_signature'", RelativeLayout.class);
    target.rl_teaching_feature = Utils.findRequiredViewAsType(source, R.id.rl_teaching_feature, "field 'rl_teaching_feature'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDataActivity target = this.target;
    // A second call fails here instead of silently nulling fields of an activity it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.iv_back = null;
    target.rl_profile = null;
    target.civ_profile = null;
    target.rl_nickname = null;
    target.rl_personal_signature = null;
    target.rl_teaching_feature = null;
    target.tv_nickname = null;
    target.tv_account = null;
    target.tv_signature = null;
  }
}
