/*
 * Shows a flat list of ContactStudent search results, each row with an avatar, a name and a class
 * name, in the item_contact_student layout that ContactStudentAdapter also uses. Row taps reach an
 * optional listener together with their position.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.model.ContactStudent;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactSearchViewHolder> {

    /**
     * Kept by reference and not copied; getItemCount reads its size on each call, so changes need
     * a notify call.
     */
    private List<ContactStudent> studentList;
    private RequestOptions options;
    private OnClickListener onClickListener;

    public ContactSearchAdapter(List<ContactStudent> studentList) {
        this.studentList = studentList;
        // Shared by all avatar loads, so each avatar shows img_login_profile until its image
        // arrives.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @Override
    public ContactSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactSearchViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactSearchViewHolder holder, int position) {
        final ContactStudent contactStudent = studentList.get(position);
        holder.tv_name.setText(contactStudent.name);
        // Glide.with(view) ties the load to that view's lifecycle, and into replaces any earlier
        // request on the same view.
        Glide.with(holder.civ_head).load(contactStudent.headUrl).apply(options).into(holder.civ_head);
        holder.tv_class_name.setText(contactStudent.className);
        // The position is the one this holder was bound with; taps are ignored while no listener
        // is set.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ContactSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ContactSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
