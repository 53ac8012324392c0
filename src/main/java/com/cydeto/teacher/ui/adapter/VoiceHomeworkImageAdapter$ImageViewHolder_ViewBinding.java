/*
 * Fills the image and delete-icon fields of one image row holder from its row view, and clears
 * them on unbind. Lookup fails with the quoted field name if either id is missing or is not an
 * ImageView. unbind throws on a second call because target is then null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class VoiceHomeworkImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private VoiceHomeworkImageAdapter.ImageViewHolder target;

  public VoiceHomeworkImageAdapter$ImageViewHolder_ViewBinding(
      VoiceHomeworkImageAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceHomeworkImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_delete = null;
  }
}
