/*
 * Wires the eight view fields of an opened-class row holder to views found by id under a row view,
 * and clears them again on unbind. The constructor looks up the class avatar, name, state, student
 * count, quarter and the finished, published and total duration labels in one pass. unbind first
 * takes and nulls its own holder reference, then nulls every field, so the holder holds no views
 * after it and a second call throws.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class OpenedClassAdapter$OpenedClassViewHolder_ViewBinding implements Unbinder {
  private OpenedClassAdapter.OpenedClassViewHolder target;

  @UiThread
  public OpenedClassAdapter$OpenedClassViewHolder_ViewBinding(
      OpenedClassAdapter.OpenedClassViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id of the stated type; otherwise it throws, naming the
    // field through the quoted label.
    target.civ_class_head = Utils.findRequiredViewAsType(source, R.id.civ_class_head, "field 'civ_class_head'", CircleImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_state = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tv_class_state'", TextView.class);
    target.tv_student_count = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tv_student_count'", TextView.class);
    target.tv_quarter = Utils.findRequiredViewAsType(source, R.id.tv_quarter, "field 'tv_quarter'", TextView.class);
    target.tv_finished_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_finished_course_duration, "field 'tv_finished_course_duration'", TextView.class);
    target.tv_published_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_published_course_duration, "field 'tv_published_course_duration'", TextView.class);
    target.tv_total_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_course_duration, "field 'tv_total_course_duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenedClassAdapter.OpenedClassViewHolder target = this.target;
    // A null target shows unbind already ran; calling it again is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder.
    this.target = null;

    target.civ_class_head = null;
    target.tv_class_name = null;
    target.tv_class_state = null;
    target.tv_student_count = null;
    target.tv_quarter = null;
    target.tv_finished_course_duration = null;
    target.tv_published_course_duration = null;
    target.tv_total_course_duration = null;
  }
}
