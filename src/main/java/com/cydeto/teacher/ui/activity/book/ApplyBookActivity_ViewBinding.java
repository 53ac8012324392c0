/*
 * Fills each @BindView field of ApplyBookActivity with the view of the same id found under a
 * source view, and clears every one of them again in unbind.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class ApplyBookActivity_ViewBinding implements Unbinder {
  private ApplyBookActivity target;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public ApplyBookActivity_ViewBinding(ApplyBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBookActivity_ViewBinding(ApplyBookActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and the quoted
    // field name is used in the error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_add_book = Utils.findRequiredViewAsType(source, R.id.rl_add_book, "field 'rl_add_book'", RelativeLayout.class);
    target.rv_books = Utils.findRequiredViewAsType(source, R.id.rv_books, "field 'rv_books'", RecyclerView.class);
    target.rl_branch_school = Utils.findRequiredViewAsType(source, R.id.rl_branch_school, "field 'rl_branch_school'", RelativeLayout.class);
    target.rl_class_category = Utils.findRequiredViewAsType(source, R.id.rl_class_category, "field 'rl_class_category'", RelativeLayout.class);
    target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    target.rl_use_date = Utils.findRequiredViewAsType(source, R.id.rl_use_date, "field 'rl_use_date'", RelativeLayout.class);
    target.tv_branch_school = Utils.findRequiredViewAsType(source, R.id.tv_branch_school, "field 'tv_branch_school'", TextView.class);
    target.tv_class_category = Utils.findRequiredViewAsType(source, R.id.tv_class_category, "field 'tv_class_category'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_use_date = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tv_use_date'", TextView.class);
    target.et_purpose = Utils.findRequiredViewAsType(source, R.id.et_purpose, "field 'et_purpose'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyBookActivity target = this.target;
    // unbind works only once, because the first call sets target to null and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.iv_back = null;
    target.rl_add_book = null;
    target.rv_books = null;
    target.rl_branch_school = null;
    target.rl_class_category = null;
    target.rl_level = null;
    target.rl_use_date = null;
    target.tv_branch_school = null;
    target.tv_class_category = null;
    target.tv_level = null;
    target.tv_use_date = null;
    target.et_purpose = null;
    target.tv_submit = null;
  }
}
