/*
 * Binds each view field of HomeworkCommentActivity to the layout view with the same id and clears
 * them again on unbind. The one-argument constructor looks the views up under the activity's
 * window decor view; the two-argument one takes any root view. Each lookup requires the view to
 * exist and to have the given type.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.cydeto.teacher.R;

public class HomeworkCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeworkCommentActivity target;

  /**
   * Uses the whole window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public HomeworkCommentActivity_ViewBinding(HomeworkCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkCommentActivity_ViewBinding(HomeworkCommentActivity target, View source) {
    this.target = target;

    // The text passed with each id names the field in the failure message when the view is missing
    // or of another type.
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
  public void unbind() {
    HomeworkCommentActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null so the activity no longer holds its views after
    // unbinding.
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
