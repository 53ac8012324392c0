/*
 * Lists the students of a class on an attendance detail screen: each row shows the avatar, name,
 * phone number, absence count and attended count, and reports row taps through an optional
 * listener. The avatar request options are built once in the constructor and reused for every row.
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
import com.cydeto.teacher.http.entity.resp.AttendanceStudent;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class AttendanceClassDetailStudentAdapter extends RecyclerView.Adapter<AttendanceClassDetailStudentAdapter.AttendanceClassDetailStudentViewHolder> {

    private List<AttendanceStudent> studentList;

    private OnClickListener onClickListener;

    /**
     * Shared by every bind; it carries only the profile placeholder set in the constructor.
     */
    private RequestOptions options;

    public AttendanceClassDetailStudentAdapter(List<AttendanceStudent> studentList) {
        this.studentList = studentList;
        this.options = new RequestOptions();
        this.options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public AttendanceClassDetailStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttendanceClassDetailStudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_class_detail_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceClassDetailStudentViewHolder holder, int position) {
        AttendanceStudent attendanceStudent = studentList.get(position);
        // The load is scoped to the row view, and the shared options put the placeholder in the
        // avatar while the image loads.
        Glide.with(holder.itemView)
                .load(attendanceStudent.studentHeadImg)
                .apply(options)
                .into(holder.civ_head);
        holder.tv_name.setText(attendanceStudent.studentName);
        holder.tv_phone_number.setText(attendanceStudent.mobile);
        // String.valueOf is needed because TextView.setText with an int would look the number up
        // as a string resource id.
        holder.tv_absent_count.setText(String.valueOf(attendanceStudent.absentCount));
        holder.tv_total_attendance.setText(String.valueOf(attendanceStudent.attendCount));

        // The listener is read when tapped, not when bound, so it may be set after the list is
        // shown; position is fixed at bind time.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor got a null list.
        return studentList.size();
    }

    static class AttendanceClassDetailStudentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.civ_head)
        CircleImageView civ_head;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_phone_number)
        TextView tv_phone_number;

        @BindView(R.id.tv_absent_count)
        TextView tv_absent_count;

        @BindView(R.id.tv_total_attendance)
        TextView tv_total_attendance;

        public AttendanceClassDetailStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
