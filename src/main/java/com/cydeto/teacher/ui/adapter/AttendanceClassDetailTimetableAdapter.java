/*
 * Lists the class sessions on an attendance detail screen, one row per timetable entry with its
 * date, course info and number of absences, and forwards row taps with their position to an
 * optional listener. The list passed in is read directly each time a row is bound.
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

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.AttendanceTimetable;

import java.util.List;

public class AttendanceClassDetailTimetableAdapter extends RecyclerView.Adapter<AttendanceClassDetailTimetableAdapter.DetailTimetableViewHolder> {

    private List<AttendanceTimetable> timetableList;

    private OnClickListener onClickListener;

    public AttendanceClassDetailTimetableAdapter(List<AttendanceTimetable> timetableList) {
        this.timetableList = timetableList;
    }

    @NonNull
    @Override
    public DetailTimetableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailTimetableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_class_detail_timetable, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailTimetableViewHolder holder, int position) {
        AttendanceTimetable attendanceTimetable = timetableList.get(position);
        holder.tv_course_name.setText(attendanceTimetable.courseInfo);
        holder.tv_data.setText(attendanceTimetable.courseDate);
        // String.valueOf keeps setText from treating the count as a resource id.
        holder.tv_absent_count.setText(String.valueOf(attendanceTimetable.absentCount));

        // Position is captured at bind time; the listener field is read only when tapped, so with
        // no listener set the tap is dropped.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw.
        return timetableList.size();
    }

    static class DetailTimetableViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_data)
        TextView tv_data;

        @BindView(R.id.tv_course_name)
        TextView tv_course_name;

        @BindView(R.id.tv_absent_count)
        TextView tv_absent_count;

        public DetailTimetableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one on their next tap.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
