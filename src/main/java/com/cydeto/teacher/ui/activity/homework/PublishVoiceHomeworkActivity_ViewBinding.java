/*
 * Connects each view field of PublishVoiceHomeworkActivity to the view with the same id under a
 * root view, and clears those fields on unbind. The one-argument constructor searches the activity
 * window's decor view, so the activity's layout must already be set. Every lookup is required: a
 * missing id, or a view of another type under that id, fails during construction rather than at
 * first use.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PublishVoiceHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; null afterward.
   */
  private PublishVoiceHomeworkActivity target;

  public PublishVoiceHomeworkActivity_ViewBinding(PublishVoiceHomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishVoiceHomeworkActivity_ViewBinding(PublishVoiceHomeworkActivity target,
      View source) {
    this.target = target;

    // Each lookup also checks the view's class; for example, et_title and et_content must be
    // EditText, and ll_add_voice and ll_add_image must be LinearLayout.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_title_size = Utils.findRequiredViewAsType(source, R.id.tv_title_size, "field 'tv_title_size'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.rl_select_language = Utils.findRequiredViewAsType(source, R.id.rl_select_language, "field 'rl_select_language'", RelativeLayout.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.rl_select_time = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.tv_voice_length = Utils.findRequiredViewAsType(source, R.id.tv_voice_length, "field 'tv_voice_length'", TextView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
    target.ll_add_voice = Utils.findRequiredViewAsType(source, R.id.ll_add_voice, "field 'll_add_voice'", LinearLayout.class);
    target.ll_add_image = Utils.findRequiredViewAsType(source, R.id.ll_add_image, "field 'll_add_image'", LinearLayout.class);
    target.tv_select_publish_class = Utils.findRequiredViewAsType(source, R.id.tv_select_publish_class, "field 'tv_select_publish_class'", TextView.class);
    target.tv_save_draft = Utils.findRequiredViewAsType(source, R.id.tv_save_draft, "field 'tv_save_draft'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishVoiceHomeworkActivity target = this.target;
    // Clearing target on the first call is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all of the activity's bound view fields are null, so code that runs after unbind
    // must not use them.
    target.iv_back = null;
    target.tv_delete = null;
    target.tv_title_size = null;
    target.et_title = null;
    target.rl_select_language = null;
    target.tv_language = null;
    target.rl_select_time = null;
    target.tv_time = null;
    target.et_content = null;
    target.tv_content_size = null;
    target.rl_voice = null;
    target.tv_voice_length = null;
    target.rv_images = null;
    target.ll_add_voice = null;
    target.ll_add_image = null;
    target.tv_select_publish_class = null;
    target.tv_save_draft = null;
  }
}
