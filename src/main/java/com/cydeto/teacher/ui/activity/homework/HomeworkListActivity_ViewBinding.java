/*
 * Fills the activity's view fields from its layout and clears them again. The constructor looks up
 * each id under the given root view, checks its type and stores it in the matching activity field;
 * unbind sets those fields and its own target reference to null, so each binding can be released
 * only once.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class HomeworkListActivity_ViewBinding implements Unbinder {
  private HomeworkListActivity target;

  public HomeworkListActivity_ViewBinding(HomeworkListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkListActivity_ViewBinding(HomeworkListActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has a different type.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_homework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rv_homework'", RecyclerView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.fl_state = Utils.findRequiredViewAsType(source, R.id.fl_state, "field 'fl_state'", FlowLayout.class);
    target.fl_class = Utils.findRequiredViewAsType(source, R.id.fl_class, "field 'fl_class'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkListActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.iv_back = null;
    target.tv_filter = null;
    target.iv_search_icon = null;
    target.refresh_layout = null;
    target.rv_homework = null;
    target.tv_reset = null;
    target.tv_finish = null;
    target.ll_no_data = null;
    target.fl_state = null;
    target.fl_class = null;
  }
}
