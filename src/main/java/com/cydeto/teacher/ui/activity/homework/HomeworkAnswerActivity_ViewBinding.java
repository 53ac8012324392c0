/*
 * Butter Knife binder that looks up each @BindView view of HomeworkAnswerActivity by id, assigns
 * it to the matching field, and nulls those fields again on unbind. The one-argument constructor
 * searches from the activity window's decor view, while the two-argument form takes any root view.
 * Each binder is single-use: unbind drops its target, and calling unbind a second time throws.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.timqi.collapsibletextview.CollapsibleTextView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class HomeworkAnswerActivity_ViewBinding implements Unbinder {
  private HomeworkAnswerActivity target;

  /**
   * Lookups run at once against the decor view, so the activity's content view must already be
   * set.
   */
  public HomeworkAnswerActivity_ViewBinding(HomeworkAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkAnswerActivity_ViewBinding(HomeworkAnswerActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not of the given type; the description string is used only in that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answer_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CollapsibleTextView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.tv_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tv_voice_length'", TextView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
    target.iv_anim_content_voice = Utils.findRequiredViewAsType(source, R.id.iv_anim_content_voice, "field 'iv_anim_content_voice'", ImageView.class);
    target.iv_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'iv_play_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkAnswerActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity holds no views after unbind.
    target.iv_back = null;
    target.tv_comment = null;
    target.civ_head = null;
    target.tv_name = null;
    target.tv_answer_time = null;
    target.tv_content = null;
    target.rl_voice = null;
    target.tv_voice_length = null;
    target.rv_images = null;
    target.iv_anim_content_voice = null;
    target.iv_play_icon = null;
  }
}
