/*
 * Binds five views from a MessageFragment layout to that fragment's fields, and clears them again
 * in unbind. The constructor looks up each view by id in the given source view and checks its
 * type. unbind must follow construction, and it can succeed only once.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the binding is all or nothing.
    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_conversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rv_conversation'", SwipeRecyclerView.class);
    target.rl_contacts = Utils.findRequiredViewAsType(source, R.id.rl_contacts, "field 'rl_contacts'", RelativeLayout.class);
    target.ll_message_empty = Utils.findRequiredViewAsType(source, R.id.ll_message_empty, "field 'll_message_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding these views after unbind.
    target.rl_toolBar = null;
    target.refresh_layout = null;
    target.rv_conversation = null;
    target.rl_contacts = null;
    target.ll_message_empty = null;
  }
}
