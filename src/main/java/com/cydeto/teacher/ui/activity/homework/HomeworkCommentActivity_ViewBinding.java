/*
 * Butter Knife binding for HomeworkCommentActivity. The constructor looks up each of the 21
 * annotated views by id under a root view and assigns it to the matching field, so the fields are
 * usable once binding is done. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. unbind sets every field back to null and can succeed only once.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.cydeto.teacher.R;

public class HomeworkCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HomeworkCommentActivity target;

  @UiThread
  public HomeworkCommentActivity_ViewBinding(HomeworkCommentActivity target) {
    // Uses the window's decor view as the root so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkCommentActivity_ViewBinding(HomeworkCommentActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_add_voice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'll_add_voice'", LinearLayout.class);
    target.ll_add_image = Utils.findRequiredViewAsType(source, R.id.ll_add_image, "field 'll_add_image'", LinearLayout.class);
    target.iv_grade_icon = Utils.findRequiredViewAsType(source, R.id.iv_grade_icon, "field 'iv_grade_icon'", ImageView.class);
    target.rl_grade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    target.ll_grade_level = Utils.findRequiredViewAsType(source, R.id.ll_grade_level, "field 'll_grade_level'", LinearLayout.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.tv_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tv_voice_length'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rl_excellent = Utils.findRequiredViewAsType(source, R.id.rl_excellent, "field 'rl_excellent'", RelativeLayout.class);
    target.rl_well = Utils.findRequiredViewAsType(source, R.id.rl_well, "field 'rl_well'", RelativeLayout.class);
    target.rl_ordinary = Utils.findRequiredViewAsType(source, R.id.rl_ordinary, "field 'rl_ordinary'", RelativeLayout.class);
    target.rl_bad = Utils.findRequiredViewAsType(source, R.id.rl_bad, "field 'rl_bad'", RelativeLayout.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    target.rb_excellent = Utils.findRequiredViewAsType(source, R.id.rb_excellent, "field 'rb_excellent'", RadioButton.class);
    target.rb_well = Utils.findRequiredViewAsType(source, R.id.rb_well, "field 'rb_well'", RadioButton.class);
    target.rb_ordinary = Utils.findRequiredViewAsType(source, R.id.rb_ordinary, "field 'rb_ordinary'", RadioButton.class);
    target.rb_bad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'rb_bad'", RadioButton.class);
    target.sv_visible = Utils.findRequiredViewAsType(source, R.id.sv_visible, "field 'sv_visible'", SwitchView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCommentActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.iv_back = null;
    target.ll_add_voice = null;
    target.ll_add_image = null;
    target.iv_grade_icon = null;
    target.rl_grade = null;
    target.ll_grade_level = null;
    target.rv_images = null;
    target.rl_voice = null;
    target.tv_voice_length = null;
    target.et_content = null;
    target.rl_excellent = null;
    target.rl_well = null;
    target.rl_ordinary = null;
    target.rl_bad = null;
    target.tv_content_size = null;
    target.rb_excellent = null;
    target.rb_well = null;
    target.rb_ordinary = null;
    target.rb_bad = null;
    target.sv_visible = null;
    target.tv_finish = null;
  }
}
