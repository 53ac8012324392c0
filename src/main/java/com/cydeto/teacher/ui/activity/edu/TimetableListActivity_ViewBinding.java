/*
 * Links the refresh layout, timetable list, back arrow and empty-state view of a
 * TimetableListActivity to its fields, as a ButterKnife Unbinder. The constructors resolve each
 * view by id from the source and cast it to the field's type. unbind nulls the same four fields
 * and may run only once.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;

public class TimetableListActivity_ViewBinding implements Unbinder {
  private TimetableListActivity target;

  /**
   * Falls back to the activity window's decor view as the source, which works only after the
   * content view is set.
   */
  public TimetableListActivity_ViewBinding(TimetableListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimetableListActivity_ViewBinding(TimetableListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the
    // field.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_timetable_list = Utils.findRequiredViewAsType(source, R.id.rv_timetable_list, "field 'rv_timetable_list'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimetableListActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.rv_timetable_list = null;
    target.iv_back = null;
    target.ll_no_data = null;
  }
}
