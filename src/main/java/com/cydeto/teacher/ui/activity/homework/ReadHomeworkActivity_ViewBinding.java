/*
 * Connects ReadHomeworkActivity's view fields to their layout views and later releases them. The
 * one-argument constructor uses the window's decor view as the search root. Each
 * findRequiredViewAsType call looks a view up by ID and casts it to the field's type; a missing or
 * wrongly typed view raises an exception naming the field. unbind nulls every field so the
 * activity no longer holds references to the views.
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

public class ReadHomeworkActivity_ViewBinding implements Unbinder {
  private ReadHomeworkActivity target;

  /**
   * Binding from the decor view means the lookups search the whole window, including the toolbar.
   */
  public ReadHomeworkActivity_ViewBinding(ReadHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadHomeworkActivity_ViewBinding(ReadHomeworkActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_homework_title = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'tv_homework_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", CollapsibleTextView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.tv_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tv_voice_length'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
    target.rv_submit_list = Utils.findRequiredViewAsType(source, R.id.rv_submit_list, "field 'rv_submit_list'", RecyclerView.class);
    target.iv_anim_content_voice = Utils.findRequiredViewAsType(source, R.id.iv_anim_content_voice, "field 'iv_anim_content_voice'", ImageView.class);
    target.iv_play_icon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'iv_play_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadHomeworkActivity target = this.target;
    // A second unbind fails, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind fails even if this one stops
    // partway.
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.tv_homework_title = null;
    target.tv_content = null;
    target.rl_voice = null;
    target.tv_voice_length = null;
    target.tv_publish_time = null;
    target.rv_images = null;
    target.rv_submit_list = null;
    target.iv_anim_content_voice = null;
    target.iv_play_icon = null;
  }
}
