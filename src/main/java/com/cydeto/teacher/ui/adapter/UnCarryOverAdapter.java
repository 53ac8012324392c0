/*
 * Shows a list of UnCarryOver records as rows, one per list element, each with a head image, name,
 * absent date, mobile number and class name. The adapter keeps a reference to the caller's list
 * rather than a copy, so the caller's changes appear after the usual RecyclerView notify calls. A
 * tap on the mobile text is passed with the row position to a listener set through
 * setOnClickListener; with no listener, taps are ignored.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.UnCarryOver;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class UnCarryOverAdapter extends RecyclerView.Adapter<UnCarryOverAdapter.UnCarryOverViewHolder> {

    private List<UnCarryOver> unCarryOverList;
    private RequestOptions options;
    private OnClickListener onClickListener;

    public UnCarryOverAdapter(List<UnCarryOver> unCarryOverList) {
        this.unCarryOverList = unCarryOverList;
        // One options object is shared by all rows, so every row shows the same placeholder
        // drawable while its head image loads.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public UnCarryOverAdapter.UnCarryOverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnCarryOverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_un_carry_over, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnCarryOverAdapter.UnCarryOverViewHolder holder, int position) {
        // position indexes straight into the list, so the list must hold at least getItemCount()
        // entries whenever rows bind.
        UnCarryOver unCarryOver = unCarryOverList.get(position);
        Glide.with(holder.civ_head).load(unCarryOver.studentHeadImg).apply(options).into(holder.civ_head);
        holder.tv_nickname.setText(unCarryOver.studentName);
        holder.tv_absent_date_time.setText(unCarryOver.absentDate);
        holder.tv_mobile.setText(unCarryOver.mobile);
        holder.tv_class_name.setText(unCarryOver.className);

        // The click listener is set again on each bind, replacing the one from the row's previous
        // item when views are recycled. The listener field is read at tap time, so a listener set
        // after binding still takes effect.
        holder.tv_mobile.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the caller's list on each call; an empty list shows no rows.
        return unCarryOverList.size();
    }

    /**
     * ButterKnife fills this holder's fields from the inflated item layout in its constructor.
     */
    static class UnCarryOverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_head) CircleImageView civ_head;
        @BindView(R.id.tv_nickname) TextView tv_nickname;
        @BindView(R.id.tv_mobile) TextView tv_mobile;
        @BindView(R.id.tv_absent_date_time) TextView tv_absent_date_time;
        @BindView(R.id.tv_class_name) TextView tv_class_name;

        UnCarryOverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback for mobile-number taps; position is the one the row was bound with.
     */
    public interface OnClickListener {
        void onClick(View view, int position);
    }

}
