/*
 * Looks up each widget of one apply-record row by its resource id and stores it in the matching
 * field of the holder, then sets those fields back to null on unbind. The constructor does every
 * lookup at once, so a row layout that lacks any of these ids, or uses another view class for one,
 * fails as soon as the holder is made rather than later when the adapter touches the field. The
 * holder passed in is kept until unbind, which may run only once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyManageAdapter$ApplyRecordViewHolder_ViewBinding implements Unbinder {
  private ApplyManageAdapter.ApplyRecordViewHolder target;

  public ApplyManageAdapter$ApplyRecordViewHolder_ViewBinding(
      ApplyManageAdapter.ApplyRecordViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: an absent id or a view that is not of the given class raises
    // an exception naming the field.
    target.rv_books = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rv_books'", RecyclerView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.tv_branch_school = Utils.findRequiredViewAsType(source, R.id.tv_branch_school, "field 'tv_branch_school'", TextView.class);
    target.tv_class_model = Utils.findRequiredViewAsType(source, R.id.tv_class_model, "field 'tv_class_model'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_purpose_desc = Utils.findRequiredViewAsType(source, R.id.tv_purpose_desc, "field 'tv_purpose_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyManageAdapter.ApplyRecordViewHolder target = this.target;
    // The first unbind nulls target, so a second call finds null here and throws; each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_books = null;
    target.tv_expand = null;
    target.iv_more = null;
    target.tv_serial_number = null;
    target.tv_record_time = null;
    target.tv_branch_school = null;
    target.tv_class_model = null;
    target.tv_level = null;
    target.tv_use_time = null;
    target.tv_purpose_desc = null;
  }
}
