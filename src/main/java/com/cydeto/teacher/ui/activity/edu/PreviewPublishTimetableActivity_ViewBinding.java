/*
 * Looks up the three views of a PreviewPublishTimetableActivity by id and stores them in its
 * fields, then clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, and findRequiredViewAsType throws if an id is absent or the view
 * found has another type.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class PreviewPublishTimetableActivity_ViewBinding implements Unbinder {
  private PreviewPublishTimetableActivity target;

  public PreviewPublishTimetableActivity_ViewBinding(PreviewPublishTimetableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPublishTimetableActivity_ViewBinding(PreviewPublishTimetableActivity target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.rv_preview_timetable = Utils.findRequiredViewAsType(source, R.id.rv_preview_timetable, "field 'rv_preview_timetable'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreviewPublishTimetableActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_yes = null;
    target.rv_preview_timetable = null;
  }
}
