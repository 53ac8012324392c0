/*
 * Shows ContactStudent contacts through StickyBaseAdapter, whose dataList holds BaseContact
 * wrappers; each row unwraps its ContactStudent with getValue and shows its avatar, name and class
 * name. The item count comes from the superclass, since this class does not define getItemCount.
 * Taps are passed to an optional listener together with the row position.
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
import com.cydeto.teacher.model.BaseContact;
import com.cydeto.teacher.model.ContactStudent;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ContactStudentAdapter extends StickyBaseAdapter<ContactStudent, ContactStudentAdapter.ContactStudentViewHolder> {

    /**
     * Created at declaration and given its placeholder in the constructor, after super(dataList)
     * has run.
     */
    private RequestOptions options = new RequestOptions();
    private OnClickListener onClickListener;

    public ContactStudentAdapter(List<BaseContact<ContactStudent>> dataList) {
        super(dataList);
        options.placeholder(R.drawable.img_login_profile);
    }

    @Override
    public ContactStudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactStudentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactStudentViewHolder holder, int position) {
        // dataList belongs to the superclass, and position indexes it directly.
        final ContactStudent contactStudent = dataList.get(position).getValue();
        holder.tv_name.setText(contactStudent.name);
        // Every load shares options, so img_login_profile shows until headUrl has loaded.
        Glide.with(holder.civ_head).load(contactStudent.headUrl).apply(options).into(holder.civ_head);
        holder.tv_class_name.setText(contactStudent.className);
        // The position passed is the one bound here; a null onClickListener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ContactStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ContactStudentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
