/*
 * Wires the five view fields of a conversation row holder (avatar, time, friend name, unread
 * badge, last message) to views found by id under a row view, and clears them on unbind. The
 * constructor fills all fields at once. unbind drops its own holder reference first, so a repeated
 * call throws instead of running twice.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.imlib.common.ui.drop.DropFake;
import com.cydeto.teacher.R;
import com.cydeto.teacher.view.CircleImageView;

public class MessageConversationAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
  private MessageConversationAdapter.ConversationViewHolder target;

  @UiThread
  public MessageConversationAdapter$ConversationViewHolder_ViewBinding(
      MessageConversationAdapter.ConversationViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted label names
    // the field involved.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tv_friend_name'", TextView.class);
    // drag_unread must be a DropFake in the layout; any other view type fails the lookup.
    target.drag_unread = Utils.findRequiredViewAsType(source, R.id.drag_unread, "field 'drag_unread'", DropFake.class);
    target.tv_last_message = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tv_last_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageConversationAdapter.ConversationViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_time = null;
    target.tv_friend_name = null;
    target.drag_unread = null;
    target.tv_last_message = null;
  }
}
