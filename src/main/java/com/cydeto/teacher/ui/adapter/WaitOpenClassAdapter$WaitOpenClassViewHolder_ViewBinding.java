/*
 * Binds the eight views of one waiting-to-open class row into a holder, and clears them on unbind.
 * Each lookup goes by id within the given row view and fails with the quoted field name if the id
 * is missing or the view has the wrong type, so the row layout must contain all eight. unbind may
 * run once; a second call throws because target is already null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class WaitOpenClassAdapter$WaitOpenClassViewHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value is how a repeated unbind is
   * detected.
   */
  private WaitOpenClassAdapter.WaitOpenClassViewHolder target;

  public WaitOpenClassAdapter$WaitOpenClassViewHolder_ViewBinding(
      WaitOpenClassAdapter.WaitOpenClassViewHolder target, View source) {
    this.target = target;

    // Checked as CircleImageView, so the layout must use that view class for this id, not a plain
    // ImageView.
    target.civ_class_head = Utils.findRequiredViewAsType(source, R.id.civ_class_head, "field 'civ_class_head'", CircleImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_state = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tv_class_state'", TextView.class);
    target.tv_quarter = Utils.findRequiredViewAsType(source, R.id.tv_quarter, "field 'tv_quarter'", TextView.class);
    target.tv_course_cycle = Utils.findRequiredViewAsType(source, R.id.tv_course_cycle, "field 'tv_course_cycle'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_open_class_date = Utils.findRequiredViewAsType(source, R.id.tv_open_class_date, "field 'tv_open_class_date'", TextView.class);
    target.tv_student_count = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tv_student_count'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitOpenClassAdapter.WaitOpenClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_class_head = null;
    target.tv_class_name = null;
    target.tv_class_state = null;
    target.tv_quarter = null;
    target.tv_course_cycle = null;
    target.tv_address = null;
    target.tv_open_class_date = null;
    target.tv_student_count = null;
  }
}
