/*
 * Shows the classes for attendance in a RecyclerView, each row with the class head image, name,
 * absence counts, percentage and a state icon. The adapter reads straight from the list passed to
 * the constructor, so the caller owns that list and must notify the adapter after changing it.
 * Each holder inflates its row once and finds its views through ButterKnife, and every bind fills
 * them again. Taps on a row go to the listener set by setOnClickListener, if there is one.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.AttendanceClass;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

/**
 * 考勤-班级列表
 */
public class AttendanceClassListAdapter extends RecyclerView.Adapter<AttendanceClassListAdapter.AttendanceClassViewHolder> {

    private List<AttendanceClass> attendanceClassList;
    private OnClickListener onClickListener;

    public AttendanceClassListAdapter(List<AttendanceClass> attendanceClassList) {
        this.attendanceClassList = attendanceClassList;
    }

    @Override
    public AttendanceClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets the parent supply layout params while leaving it to
        // RecyclerView to add the view.
        return new AttendanceClassViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attendance_class_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AttendanceClassViewHolder holder, int position) {
        AttendanceClass attendanceClass = attendanceClassList.get(position);
        Glide.with(holder.civ_class_head).load(attendanceClass.classHeadImg).into(holder.civ_class_head);
        holder.tv_class_name.setText(attendanceClass.className);
        holder.tv_absent_count.setText(String.valueOf(attendanceClass.absentCount));
        holder.tv_last_absent.setText(String.valueOf(attendanceClass.lastAbsentCount));
        // The cast to int drops any fraction before the percent sign is added, so a value of 87.9
        // shows as 87%.
        holder.tv_absent_percent.setText((int) attendanceClass.attendancePercent + "%");
        // Only status 2 and 3 show a state icon.
        if (attendanceClass.status == 2) {
            holder.iv_state.setImageResource(R.drawable.icon_attendance_pending);
        } else if (attendanceClass.status == 3) {
            holder.iv_state.setImageResource(R.drawable.icon_attendance_processed);
        } else {
            // Holders are reused, so the image must be cleared here; otherwise a row with another
            // status would keep the icon of the row it showed before.
            holder.iv_state.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener((v) -> {
            if (onClickListener != null) {
                // The position passed on is the one captured at bind time, so if items move
                // without a rebind the listener gets the old index.
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceClassList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class AttendanceClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_class_head)
        CircleImageView civ_class_head;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        @BindView(R.id.tv_absent_count)
        TextView tv_absent_count;
        @BindView(R.id.tv_last_absent)
        TextView tv_last_absent;
        @BindView(R.id.tv_absent_percent)
        TextView tv_absent_percent;

        AttendanceClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
