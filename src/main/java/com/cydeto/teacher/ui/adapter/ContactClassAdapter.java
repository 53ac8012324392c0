/*
 * Shows ContactClassBean items as rows with a class avatar, a bracketed status text and the class
 * name. Status 3 gets a different text colour from every other status. Taps go to an optional
 * listener together with the row position.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ContactClassBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ContactClassAdapter extends RecyclerView.Adapter<ContactClassAdapter.ContactClassViewHolder> {

    private List<ContactClassBean> classList;
    private OnClickListener clickListener;

    public ContactClassAdapter(List<ContactClassBean> classList) {
        this.classList = classList;
    }

    @Override
    public ContactClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactClassViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactClassViewHolder holder, int position) {
        final ContactClassBean contactClassBean = classList.get(position);
        // Unlike the avatar loads in the other adapters here, this one applies no RequestOptions,
        // so no placeholder is set.
        Glide.with(holder.civ_class_head).load(contactClassBean.classHeadImg).into(holder.civ_class_head);
        // statusDesc is wrapped in 【 】; a null statusDesc would show as the text null between the
        // brackets, by Java string concatenation.
        holder.tv_class_state.setText("【"+contactClassBean.statusDesc+"】");
        // Only status 3 gets #333333; every other value, unknown ones included, gets #0080ff, so a
        // recycled row always has its colour reset.
        if (contactClassBean.status == 3) {
            holder.tv_class_state.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tv_class_state.setTextColor(Color.parseColor("#0080ff"));
        }
        holder.tv_class_name.setText(contactClassBean.className);
        // The position is fixed at bind time; while clickListener is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ContactClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_class_head)
        CircleImageView civ_class_head;
        @BindView(R.id.tv_class_state)
        TextView tv_class_state;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ContactClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
