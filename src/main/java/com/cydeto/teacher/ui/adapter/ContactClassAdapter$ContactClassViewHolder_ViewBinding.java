/*
 * Looks up the class avatar, status and name views of a ContactClassViewHolder by id when
 * constructed, and clears those three fields on unbind, which may happen once.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.adapter.ContactClassAdapter.ContactClassViewHolder;
import com.cydeto.teacher.view.CircleImageView;

public class ContactClassAdapter$ContactClassViewHolder_ViewBinding implements Unbinder {
  private ContactClassViewHolder target;

  public ContactClassAdapter$ContactClassViewHolder_ViewBinding(ContactClassViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws here with the quoted field name, so the row layout
    // must contain all three ids.
    target.civ_class_head = Utils.findRequiredViewAsType(source, R.id.civ_class_head, "field 'civ_class_head'", CircleImageView.class);
    target.tv_class_state = Utils.findRequiredViewAsType(source, R.id.tv_class_state, "field 'tv_class_state'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat call hit the check above.
    this.target = null;

    target.civ_class_head = null;
    target.tv_class_state = null;
    target.tv_class_name = null;
  }
}
