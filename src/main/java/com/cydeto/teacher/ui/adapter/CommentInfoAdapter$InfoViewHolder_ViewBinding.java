/*
 * Binds InfoViewHolder's one text field to the view with id tv_school_name and nulls it on unbind;
 * a second unbind throws because target is already null.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.adapter.CommentInfoAdapter.InfoViewHolder;

public class CommentInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private InfoViewHolder target;

  public CommentInfoAdapter$InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks this id or the view is not a TextView.
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_school_name = null;
  }
}
