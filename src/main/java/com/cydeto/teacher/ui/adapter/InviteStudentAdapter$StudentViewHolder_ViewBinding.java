/*
 * Wires the six view fields of an invite-student row holder to the views found by id under a row
 * view, and clears them again on unbind. The constructor fills every field in one pass. unbind
 * drops the holder reference before nulling the fields, so the holder stops pointing at the row's
 * views and a second call fails fast.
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

public class InviteStudentAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private InviteStudentAdapter.StudentViewHolder target;

  @UiThread
  public InviteStudentAdapter$StudentViewHolder_ViewBinding(
      InviteStudentAdapter.StudentViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with that id under source and of the stated type; the quoted
    // label names the field in the exception thrown when either is missing.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_wait_agree = Utils.findRequiredViewAsType(source, R.id.tv_wait_agree, "field 'tv_wait_agree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteStudentAdapter.StudentViewHolder target = this.target;
    // A null target means unbind already ran, so repeating it is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_invite = null;
    target.tv_wait_agree = null;
  }
}
