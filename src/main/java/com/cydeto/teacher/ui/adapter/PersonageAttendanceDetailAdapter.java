/*
 * Lists a person's courses, one item_personage_attendance_detail row per AttendanceCourse, showing
 * the class name, place, date and time range, and a sign-in state. The list is the caller's own
 * reference and is read at bind time. The state text and its colour both depend on signStatus and,
 * for signed rows, on signAfter. Because holders are reused, every bind sets the colour again
 * before the text.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.AttendanceDetailBean;

import java.util.List;

public class PersonageAttendanceDetailAdapter extends
        RecyclerView.Adapter<PersonageAttendanceDetailAdapter.PersonageAttendDetailViewHolder> {
    private List<AttendanceDetailBean.AttendanceCourse> courseList;

    public PersonageAttendanceDetailAdapter(List<AttendanceDetailBean.AttendanceCourse> courseList) {
        this.courseList = courseList;
    }

    @NonNull
    @Override
    public PersonageAttendDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonageAttendDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personage_attendance_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonageAttendDetailViewHolder holder, int position) {
        AttendanceDetailBean.AttendanceCourse attendanceCourse = courseList.get(position);
        holder.tv_class_name.setText(attendanceCourse.className);
        // The base and classroom names are joined with no separator; for example, teachBaseName
        // "A" and classRoomName "101" give "地点:A101".
        holder.tv_address.setText(String.format("地点:%s%s", attendanceCourse.teachBaseName,attendanceCourse.classRoomName));
        // The date, two spaces, then beginTime-endTime, for example "D  08:00-09:30".
        holder.tv_data_time.setText(String.format("%s  %s-%s", attendanceCourse.date, attendanceCourse.beginTime, attendanceCourse.endTime));
        // Only signStatus 1 counts as signed and gets the grey colour; any other value, including
        // 0, takes the else branch and shows R.string.absent in the CE0100D colour.
        if (attendanceCourse.signStatus == 1) {
            holder.tv_sign_state.setTextColor(ContextCompat.getColor(holder.tv_sign_state.getContext(), R.color.color_grey_999999));
            // TextUtils.isEmpty is checked first, so a null signAfter never reaches equals. Empty
            // or "0" shows a normal sign-in (已签到), and "1" shows a make-up sign-in (补签).
            if (TextUtils.isEmpty(attendanceCourse.signAfter) || attendanceCourse.signAfter.equals("0")) {
                holder.tv_sign_state.setText("已签到");
            } else if (attendanceCourse.signAfter.equals("1")) {
                holder.tv_sign_state.setText("补签");
            }
        } else {
            holder.tv_sign_state.setTextColor(ContextCompat.getColor(holder.tv_sign_state.getContext(), R.color.CE0100D));
            holder.tv_sign_state.setText(R.string.absent);
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    static class PersonageAttendDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_data_time)
        TextView tv_data_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_sign_state)
        TextView tv_sign_state;

        public PersonageAttendDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
