/*
 * Fills ContactStudentFragment's four view fields (the list, the no-data layout, the side bar and
 * the letter label) by resource id. findRequiredViewAsType fails if a view is missing or of
 * another type. unbind clears target first and then nulls each field, and it throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.SideBar;

public class ContactStudentFragment_ViewBinding implements Unbinder {
    private ContactStudentFragment target;

    public ContactStudentFragment_ViewBinding(ContactStudentFragment target, View source) {
        this.target = target;

        target.rv_contact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rv_contact'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.side_bar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'side_bar'", SideBar.class);
        target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target has been cleared.
        ContactStudentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_contact = null;
        target.ll_no_data = null;
        target.side_bar = null;
        target.tv_letter = null;
    }
}
