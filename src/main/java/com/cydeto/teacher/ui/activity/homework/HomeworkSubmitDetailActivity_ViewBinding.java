/*
 * Connects each view field of HomeworkSubmitDetailActivity to the view with the matching id under
 * a root view, and clears those fields again on unbind. The one-argument constructor searches
 * under the activity window's decor view, so the activity's layout must be set before binding; the
 * two-argument form accepts any root. Every lookup is required, so a layout that lacks one of
 * these ids, or holds a view of another type there, fails during construction rather than at first
 * use.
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

public class HomeworkSubmitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterward, which marks the bindings as cleared.
   */
  private HomeworkSubmitDetailActivity target;

  public HomeworkSubmitDetailActivity_ViewBinding(HomeworkSubmitDetailActivity target) {
    // Uses the whole window as the search root, so these ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkSubmitDetailActivity_ViewBinding(HomeworkSubmitDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_homework_title = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tv_homework_title'", TextView.class);
    // The three content fields are bound as CollapsibleTextView, so the layout must use that class
    // for these ids or the type check fails.
    target.tv_homework_content = Utils.findRequiredViewAsType(source, R.id.tv_homework_content, "field 'tv_homework_content'", CollapsibleTextView.class);
    target.rl_homework_voice = Utils.findRequiredViewAsType(source, R.id.rl_homework_voice, "field 'rl_homework_voice'", RelativeLayout.class);
    target.tv_homework_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_homework_voice_length, "field 'tv_homework_voice_length'", TextView.class);
    target.rv_homework_images = Utils.findRequiredViewAsType(source, R.id.rv_homework_images, "field 'rv_homework_images'", RecyclerView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.iv_anim_content_voice = Utils.findRequiredViewAsType(source, R.id.iv_anim_content_voice, "field 'iv_anim_content_voice'", ImageView.class);
    target.iv_homework_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_homework_play_icon, "field 'iv_homework_play_icon'", ImageView.class);
    target.tv_answer_title = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tv_answer_title'", TextView.class);
    target.tv_answer_content = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tv_answer_content'", CollapsibleTextView.class);
    target.rl_answer_voice = Utils.findRequiredViewAsType(source, R.id.rl_answer_voice, "field 'rl_answer_voice'", RelativeLayout.class);
    target.tv_answer_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_answer_voice_length, "field 'tv_answer_voice_length'", TextView.class);
    target.rv_answer_images = Utils.findRequiredViewAsType(source, R.id.rv_answer_images, "field 'rv_answer_images'", RecyclerView.class);
    target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answer_time'", TextView.class);
    target.iv_anim_answer_voice = Utils.findRequiredViewAsType(source, R.id.iv_anim_answer_voice, "field 'iv_anim_answer_voice'", ImageView.class);
    target.iv_answer_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_answer_play_icon, "field 'iv_answer_play_icon'", ImageView.class);
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", CollapsibleTextView.class);
    target.rl_comment_voice = Utils.findRequiredViewAsType(source, R.id.rl_comment_voice, "field 'rl_comment_voice'", RelativeLayout.class);
    target.tv_comment_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_comment_voice_length, "field 'tv_comment_voice_length'", TextView.class);
    target.rv_comment_images = Utils.findRequiredViewAsType(source, R.id.rv_comment_images, "field 'rv_comment_images'", RecyclerView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
    target.iv_anim_comment_voice = Utils.findRequiredViewAsType(source, R.id.iv_anim_comment_voice, "field 'iv_anim_comment_voice'", ImageView.class);
    target.iv_comment_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_comment_play_icon, "field 'iv_comment_play_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkSubmitDetailActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped, the activity no longer holds the old views; any activity
    // code that runs after unbind finds all these fields null and must not use them.
    target.iv_back = null;
    target.tv_homework_title = null;
    target.tv_homework_content = null;
    target.rl_homework_voice = null;
    target.tv_homework_voice_length = null;
    target.rv_homework_images = null;
    target.tv_publish_time = null;
    target.iv_anim_content_voice = null;
    target.iv_homework_play_icon = null;
    target.tv_answer_title = null;
    target.tv_answer_content = null;
    target.rl_answer_voice = null;
    target.tv_answer_voice_length = null;
    target.rv_answer_images = null;
    target.tv_answer_time = null;
    target.iv_anim_answer_voice = null;
    target.iv_answer_play_icon = null;
    target.tv_comment_title = null;
    target.tv_comment_content = null;
    target.rl_comment_voice = null;
    target.tv_comment_voice_length = null;
    target.rv_comment_images = null;
    target.tv_comment_time = null;
    target.iv_anim_comment_voice = null;
    target.iv_comment_play_icon = null;
  }
}
