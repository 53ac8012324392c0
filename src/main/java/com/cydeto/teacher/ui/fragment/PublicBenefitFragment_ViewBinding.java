/*
 * Looks up 28 views by resource id inside a given root view and stores each one in a matching
 * field of a PublicBenefitFragment. Later, on request, it clears those same fields. All lookups
 * happen at once in the constructor, so the root view passed in must already be inflated and
 * contain every id. `unbind` pairs with the constructor and can succeed only once, because it
 * drops the target reference that a second call would need. Between the two calls the fragment
 * reaches its views through plain fields.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;

/**
 * Holds the fragment only from construction until `unbind`; a null target means the bindings have
 * been released.
 */
public class PublicBenefitFragment_ViewBinding implements Unbinder {
  private PublicBenefitFragment target;

  /**
   * Every lookup is required. `findRequiredViewAsType` throws when an id is absent from `source`
   * or when the view there is not of the requested class. A layout missing any id therefore stops
   * binding partway, with the earlier fields already set.
   */
  public PublicBenefitFragment_ViewBinding(PublicBenefitFragment target, View source) {
    this.target = target;

    // The quoted description string is used only to name the field in the error message when the
    // lookup fails.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rl_toolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolBar, "field 'rl_toolBar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.rl_select_class = Utils.findRequiredViewAsType(source, R.id.rl_select_class, "field 'rl_select_class'", RelativeLayout.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_class_warning = Utils.findRequiredViewAsType(source, R.id.tv_class_warning, "field 'tv_class_warning'", TextView.class);
    target.rl_select_teacher = Utils.findRequiredViewAsType(source, R.id.rl_select_teacher, "field 'rl_select_teacher'", RelativeLayout.class);
    target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    target.tv_teacher_warning = Utils.findRequiredViewAsType(source, R.id.tv_teacher_warning, "field 'tv_teacher_warning'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_warning = Utils.findRequiredViewAsType(source, R.id.tv_date_warning, "field 'tv_date_warning'", TextView.class);
    target.ll_begin_time = Utils.findRequiredViewAsType(source, R.id.ll_begin_time, "field 'll_begin_time'", LinearLayout.class);
    target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tv_begin_time'", TextView.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_time_warning = Utils.findRequiredViewAsType(source, R.id.tv_time_warning, "field 'tv_time_warning'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_warning = Utils.findRequiredViewAsType(source, R.id.tv_address_warning, "field 'tv_address_warning'", TextView.class);
    target.rl_classroom = Utils.findRequiredViewAsType(source, R.id.rl_classroom, "field 'rl_classroom'", RelativeLayout.class);
    target.tv_classroom = Utils.findRequiredViewAsType(source, R.id.tv_classroom, "field 'tv_classroom'", TextView.class);
    target.tv_classroom_warning = Utils.findRequiredViewAsType(source, R.id.tv_classroom_warning, "field 'tv_classroom_warning'", TextView.class);
    // Lookups use the declared field types, such as `RecyclerView`, `EditText` and `ImageView`, so
    // the fragment can use these views without casting.
    target.rv_plan_content = Utils.findRequiredViewAsType(source, R.id.rv_plan_content, "field 'rv_plan_content'", RecyclerView.class);
    target.et_extra_content = Utils.findRequiredViewAsType(source, R.id.et_extra_content, "field 'et_extra_content'", EditText.class);
    target.et_base_content = Utils.findRequiredViewAsType(source, R.id.et_base_content, "field 'et_base_content'", EditText.class);
    target.iv_add_content = Utils.findRequiredViewAsType(source, R.id.iv_add_content, "field 'iv_add_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    PublicBenefitFragment target = this.target;
    // A second call finds the target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so this object stops holding the fragment even as its fields are
    // reset.
    this.target = null;

    // Nulls the same 28 fields the constructor set, in the same order, so the fragment keeps no
    // views from a layout it no longer shows. Any field added to the constructor needs a matching
    // line here, or it will outlive `unbind`.
    target.tv_cancel = null;
    target.rl_toolBar = null;
    target.scrollView = null;
    target.tv_publish = null;
    target.rl_select_class = null;
    target.tv_class = null;
    target.tv_class_warning = null;
    target.rl_select_teacher = null;
    target.tv_teacher = null;
    target.tv_teacher_warning = null;
    target.ll_date = null;
    target.tv_date = null;
    target.tv_date_warning = null;
    target.ll_begin_time = null;
    target.tv_begin_time = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.tv_time_warning = null;
    target.rl_address = null;
    target.tv_address = null;
    target.tv_address_warning = null;
    target.rl_classroom = null;
    target.tv_classroom = null;
    target.tv_classroom_warning = null;
    target.rv_plan_content = null;
    target.et_extra_content = null;
    target.et_base_content = null;
    target.iv_add_content = null;
  }
}
