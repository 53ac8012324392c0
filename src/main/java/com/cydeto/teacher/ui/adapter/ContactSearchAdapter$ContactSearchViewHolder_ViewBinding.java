/*
 * Fills a ContactSearchViewHolder's avatar, name and class-name fields from the row view by id. On
 * unbind it drops the holder and those three references.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.adapter.ContactSearchAdapter.ContactSearchViewHolder;
import com.cydeto.teacher.view.CircleImageView;

public class ContactSearchAdapter$ContactSearchViewHolder_ViewBinding implements Unbinder {
  private ContactSearchViewHolder target;

  public ContactSearchAdapter$ContactSearchViewHolder_ViewBinding(ContactSearchViewHolder target,
      View source) {
    this.target = target;

    // Each call throws with the quoted field name if source has no view with that id or it has
    // another type.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes unbind one-shot: the next call throws at the check
    // above.
    this.target = null;

    target.civ_head = null;
    target.tv_name = null;
    target.tv_class_name = null;
  }
}
