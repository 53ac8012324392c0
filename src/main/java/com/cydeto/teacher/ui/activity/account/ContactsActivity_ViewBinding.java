/*
 * Binds ContactsActivity's views and click handling. The constructor finds each view under the
 * source and stores the student tab, class tab, pager and search bar into the activity's fields.
 * It routes clicks on the two tabs, the search bar and iv_back to ContactsActivity.onClick. Each
 * clickable view is also kept in a field here, so unbind can detach its listener and clear the
 * activity's references; unbind may run only once.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.NoScrollViewPager;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View view2131296645;

  private View view2131297052;

  private View view2131297367;

  private View view2131297573;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs, or the required lookups fail.
   */
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and method
    // for that error message, and castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_student, "field 'tv_student' and method 'onClick'");
    target.tv_student = Utils.castView(view, R.id.tv_student, "field 'tv_student'", TextView.class);
    view2131297573 = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not, for example,
    // open the search popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'onClick'");
    target.tv_class = Utils.castView(view, R.id.tv_class, "field 'tv_class'", TextView.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_contacts = Utils.findRequiredViewAsType(source, R.id.vp_contacts, "field 'vp_contacts'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field in the activity, only a click binding, so this is the only place that
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsActivity target = this.target;
    // A second call throws, since target was nulled by the first and the view fields below are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_student = null;
    target.tv_class = null;
    target.vp_contacts = null;
    target.rl_search = null;

    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
  }
}
