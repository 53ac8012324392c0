/*
 * Binds FunctionCenterActivity's view fields to their views by id and clears them again. The
 * constructor looks up each required view under a root and assigns it to the matching field.
 * unbind then nulls every field and the stored target, so it can run only once per binding.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

public class FunctionCenterActivity_ViewBinding implements Unbinder {
  private FunctionCenterActivity target;

  public FunctionCenterActivity_ViewBinding(FunctionCenterActivity target) {
    // When no root is given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionCenterActivity_ViewBinding(FunctionCenterActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be of the given type; the quoted text
    // names the field when that check fails.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_class_transaction = Utils.findRequiredViewAsType(source, R.id.ll_class_transaction, "field 'll_class_transaction'", LinearLayout.class);
    target.ll_carryover = Utils.findRequiredViewAsType(source, R.id.ll_carryover, "field 'll_carryover'", LinearLayout.class);
    target.ll_attendance = Utils.findRequiredViewAsType(source, R.id.ll_attendance, "field 'll_attendance'", LinearLayout.class);
    target.ll_rating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'll_rating'", LinearLayout.class);
    target.ll_homework = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'll_homework'", LinearLayout.class);
    target.ll_draft = Utils.findRequiredViewAsType(source, R.id.ll_draft, "field 'll_draft'", LinearLayout.class);
    target.ll_exam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'll_exam'", LinearLayout.class);
    target.ll_my_books = Utils.findRequiredViewAsType(source, R.id.ll_my_books, "field 'll_my_books'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FunctionCenterActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_class_transaction = null;
    target.ll_carryover = null;
    target.ll_attendance = null;
    target.ll_rating = null;
    target.ll_homework = null;
    target.ll_draft = null;
    target.ll_exam = null;
    target.ll_my_books = null;
  }
}
