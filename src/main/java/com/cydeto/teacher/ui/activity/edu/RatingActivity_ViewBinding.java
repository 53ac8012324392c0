/*
 * Connects the rating screen's views to the fields of a RatingActivity, and later disconnects
 * them. The constructors look up each view by its layout id under a root view and assign it to the
 * matching activity field. unbind nulls the same fields and drops the held activity. Binding must
 * come before unbind, and unbind can succeed only once, because a second call finds the target
 * already null and throws.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.view.HeaderScrollView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RatingActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here is what marks the bindings as
   * cleared.
   */
  private RatingActivity target;

  @UiThread
  public RatingActivity_ViewBinding(RatingActivity target) {
    // Searches from the window's decor view, so every id below must be somewhere in the activity's
    // whole window hierarchy, which means the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingActivity_ViewBinding(RatingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field text names the field in that error, so a layout that drops or retypes a view
    // fails at binding time rather than later with a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.head_scroll_view = Utils.findRequiredViewAsType(source, R.id.head_scroll_view, "field 'head_scroll_view'", HeaderScrollView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.rv_teacher_rating = Utils.findRequiredViewAsType(source, R.id.rv_teacher_rating, "field 'rv_teacher_rating'", RecyclerView.class);
    target.tv_current_class = Utils.findRequiredViewAsType(source, R.id.tv_current_class, "field 'tv_current_class'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.synthesize_ratingBar = Utils.findRequiredViewAsType(source, R.id.synthesize_ratingBar, "field 'synthesize_ratingBar'", MaterialRatingBar.class);
    // The five count-and-bar pairs, from five down to one, are bound in the same order in which
    // unbind clears them; a field added here needs a matching null assignment there.
    target.tv_five_count = Utils.findRequiredViewAsType(source, R.id.tv_five_count, "field 'tv_five_count'", TextView.class);
    target.progress_bar_five = Utils.findRequiredViewAsType(source, R.id.progress_bar_five, "field 'progress_bar_five'", ProgressBar.class);
    target.tv_four_count = Utils.findRequiredViewAsType(source, R.id.tv_four_count, "field 'tv_four_count'", TextView.class);
    target.progress_bar_four = Utils.findRequiredViewAsType(source, R.id.progress_bar_four, "field 'progress_bar_four'", ProgressBar.class);
    target.tv_three_count = Utils.findRequiredViewAsType(source, R.id.tv_three_count, "field 'tv_three_count'", TextView.class);
    target.progress_bar_three = Utils.findRequiredViewAsType(source, R.id.progress_bar_three, "field 'progress_bar_three'", ProgressBar.class);
    target.tv_two_count = Utils.findRequiredViewAsType(source, R.id.tv_two_count, "field 'tv_two_count'", TextView.class);
    target.progress_bar_two = Utils.findRequiredViewAsType(source, R.id.progress_bar_two, "field 'progress_bar_two'", ProgressBar.class);
    target.tv_one_count = Utils.findRequiredViewAsType(source, R.id.tv_one_count, "field 'tv_one_count'", TextView.class);
    target.progress_bar_one = Utils.findRequiredViewAsType(source, R.id.progress_bar_one, "field 'progress_bar_one'", ProgressBar.class);
    target.tv_rating_count = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'tv_rating_count'", TextView.class);
    target.ll_no_class = Utils.findRequiredViewAsType(source, R.id.ll_no_class, "field 'll_no_class'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingActivity target = this.target;
    // After the first unbind the target is null, so a repeated call is reported as an error
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the fields are cleared; the local copy is used
    // for the rest of the method.
    this.target = null;

    // After this, any code that touches these fields sees null.
    target.iv_back = null;
    target.head_scroll_view = null;
    target.indicator = null;
    target.refresh_layout = null;
    target.rv_teacher_rating = null;
    target.tv_current_class = null;
    target.tv_score = null;
    target.synthesize_ratingBar = null;
    target.tv_five_count = null;
    target.progress_bar_five = null;
    target.tv_four_count = null;
    target.progress_bar_four = null;
    target.tv_three_count = null;
    target.progress_bar_three = null;
    target.tv_two_count = null;
    target.progress_bar_two = null;
    target.tv_one_count = null;
    target.progress_bar_one = null;
    target.tv_rating_count = null;
    target.ll_no_class = null;
    target.ll_no_data = null;
  }
}
