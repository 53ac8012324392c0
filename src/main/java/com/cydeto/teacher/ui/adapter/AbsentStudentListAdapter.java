/*
 * Shows absent students as rows with avatar, name, phone number, total absence count and class,
 * taken from an AbsentStudent list kept by reference. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. Taps go out through the adapter's own OnClickListener interface,
 * which the caller registers with setOnClickListener. The listener gets the tapped view and the
 * row's adapter position rather than the bean, so the caller looks the student up in its own list.
 */
package com.cydeto.teacher.ui.adapter;

import android.annotation.SuppressLint;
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
import com.cydeto.teacher.http.entity.resp.AbsentStudentBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class AbsentStudentListAdapter extends RecyclerView.Adapter<AbsentStudentListAdapter.AbsentStudentViewHolder> {
    private List<AbsentStudentBean.AbsentStudent> absentStudentList;
    private RequestOptions options;
    /**
     * This field is optional; while it is null, tapping a row does nothing.
     */
    private OnClickListener onClickListener;

    public AbsentStudentListAdapter(List<AbsentStudentBean.AbsentStudent> absentStudentList) {
        this.absentStudentList = absentStudentList;
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public AbsentStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AbsentStudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_absent_student, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AbsentStudentViewHolder holder, int position) {
        AbsentStudentBean.AbsentStudent absentStudent = absentStudentList.get(position);
        holder.tv_name.setText(absentStudent.studentName);
        // The shared options show the profile placeholder on the avatar until Glide has loaded the
        // picture.
        Glide.with(holder.civ_head).load(absentStudent.studentHeadImg).apply(options).into(holder.civ_head);
        holder.tv_phone_number.setText(absentStudent.mobile);
        holder.tv_absent_count.setText("累计缺席:" + absentStudent.absentCount);
        holder.tv_class_name.setText(absentStudent.className);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of being captured at bind time, so it stays
            // correct after rows above are inserted or removed. NO_POSITION means the holder is
            // leaving or the data awaits a layout pass, and such taps are dropped.
            int currentPosition = holder.getAdapterPosition();
            if (onClickListener != null && currentPosition != RecyclerView.NO_POSITION) onClickListener.onClick(v, currentPosition);
        });
    }

    @Override
    public int getItemCount() {
        return absentStudentList.size();
    }

    /**
     * Row handlers read this field only when tapped, so setting, replacing or clearing it also
     * affects rows already on screen.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }

    static class AbsentStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone_number)
        TextView tv_phone_number;
        @BindView(R.id.tv_absent_count)
        TextView tv_absent_count;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public AbsentStudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
