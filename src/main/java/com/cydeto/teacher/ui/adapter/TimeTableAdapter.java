/*
 * Lists timetable entries as course rows, or shows a single placeholder row when the list is
 * empty. getItemCount and getItemViewType work together: with no entries the count is 1 and
 * position 0 gets type 1, which onCreateViewHolder turns into an item_timetable_empty holder.
 * Otherwise every position gets type 0 and an item_timetable holder bound by ButterKnife.
 * onBindViewHolder fills only course holders, mapping the numeric course type and status codes to
 * label text, a background drawable and a text color. Taps on the course area are passed, with the
 * row position, to an optional listener.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Timetable;

import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the caller; counting, view types and binding all read this list
     * directly.
     */
    private List<Timetable> timeTables;
    private OnClickListener onClickListener;

    public TimeTableAdapter(List<Timetable> timeTables) {
        this.timeTables = timeTables;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the placeholder type 1 from getItemViewType is treated specially; any other value
        // inflates a course row.
        if (viewType == 1) {
            return new TimeTableEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable_empty, parent, false));
        } else {
            return new TimeTableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder has no views to fill, so binding it does nothing. This type check
        // also keeps get(position) from running on an empty list, where position 0 would be out of
        // range.
        if (holder instanceof TimeTableViewHolder) {
            TimeTableViewHolder timeTableViewHolder = (TimeTableViewHolder) holder;
            Timetable timetable = timeTables.get(position);

            timeTableViewHolder.tv_time.setText(timetable.timeAxis);
            timeTableViewHolder.tv_course_name.setText(timetable.className + "-" + timetable.courseInfo);
            // Both pairs of values are joined with a hyphen, e.g. beginTime "9:00" and endTime
            // "10:00" show "9:00-10:00", and className "A" with courseInfo "Math" shows "A-Math".
            timeTableViewHolder.tv_course_time.setText(timetable.beginTime + "-" + timetable.endTime);
            timeTableViewHolder.tv_address.setText(timetable.teachbaseName);
            // Course type codes 1 through 4 each select a fixed label.
            if (timetable.courseType == 1) {
                timeTableViewHolder.tv_course_type.setText("正式课");
            } else if (timetable.courseType == 2) {
                timeTableViewHolder.tv_course_type.setText("公开课");
            } else if (timetable.courseType == 3) {
                timeTableViewHolder.tv_course_type.setText("宣讲课");
            } else if (timetable.courseType == 4) {
                timeTableViewHolder.tv_course_type.setText("公益课");
            }


            // Status codes 0, 1, 2, 3 and -1 each set text, background and color together; codes 0
            // and 3 share the same drawable and color and differ only in text.
            if (timetable.courseStatus == 0) {
                timeTableViewHolder.tv_course_state.setText("未上");
                timeTableViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_unopen);
                timeTableViewHolder.tv_course_state.setTextColor(Color.parseColor("#fe854c"));
            } else if (timetable.courseStatus == 1) {
                timeTableViewHolder.tv_course_state.setText("进行中");
                timeTableViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_running);
                timeTableViewHolder.tv_course_state.setTextColor(Color.parseColor("#09bb07"));
            } else if (timetable.courseStatus == 2) {
                timeTableViewHolder.tv_course_state.setText("已上");
                timeTableViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_finished);
                timeTableViewHolder.tv_course_state.setTextColor(Color.parseColor("#999999"));
            } else if (timetable.courseStatus == 3) {
                timeTableViewHolder.tv_course_state.setText("旷课");
                timeTableViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_unopen);
                timeTableViewHolder.tv_course_state.setTextColor(Color.parseColor("#fe854c"));
            } else if (timetable.courseStatus == -1) {
                timeTableViewHolder.tv_course_state.setText("取消");
                timeTableViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_cancel);
                timeTableViewHolder.tv_course_state.setTextColor(Color.parseColor("#6c72a6"));
            }

            // The lambda captures the position given at bind time and reads the listener field at
            // tap time, so the listener may be set after binding.
            timeTableViewHolder.rl_course.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(v, position);
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Never returns zero: an empty list still reports one row so the placeholder can show,
        // e.g. 0 entries give 1 and 3 entries give 3.
        return timeTables.size() < 1 ? 1 : timeTables.size();
    }

    // type 1 is the placeholder row shown when the list is empty
    @Override
    public int getItemViewType(int position) {
        // Type 1 needs both position 0 and an empty list; when entries exist, every position
        // including 0 is a course row.
        if (position == 0 && timeTables.isEmpty()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Course-row holder; ButterKnife.bind fills all seven fields from the row view, so
     * item_timetable must contain each of these IDs.
     */
    static class TimeTableViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_course)
        RelativeLayout rl_course;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_course_type)
        TextView tv_course_type;
        @BindView(R.id.tv_course_state)
        TextView tv_course_state;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_course_time)
        TextView tv_course_time;
        @BindView(R.id.tv_address)
        TextView tv_address;

        public TimeTableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder holder with no bound fields; its view comes from item_timetable_empty.
     */
    static class TimeTableEmptyViewHolder extends RecyclerView.ViewHolder {
        public TimeTableEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * Passing null turns tap forwarding off, since each tap checks the field before calling it.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
