/*
 * Shows a course's attendance list in a RecyclerView, one row per student with avatar, name, phone
 * and sign-in state. Rows are inflated in onCreateViewHolder, whose holder constructor has
 * ButterKnife fill the view fields through the matching _ViewBinding class; onBindViewHolder then
 * copies one student's data into them. The list is kept by reference, so a caller that changes it
 * must notify the adapter for the rows to follow.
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
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.CourseAttendanceBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class CourseDetailAttendanceAdapter extends RecyclerView.Adapter<CourseDetailAttendanceAdapter.AttendanceViewHolder> {

    private List<CourseAttendanceBean.AttendanceStudent> studentList;

    /**
     * Shared by every row, so each avatar load shows the same placeholder drawable while its image
     * is fetched.
     */
    private RequestOptions options;

    public CourseDetailAttendanceAdapter(List<CourseAttendanceBean.AttendanceStudent> studentList) {
        this.studentList = studentList;
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_detail_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {

        CourseAttendanceBean.AttendanceStudent student = studentList.get(position);
        // Glide is tied to the image view, so a recycled row's earlier request is replaced by this
        // one instead of finishing into the wrong row.
        Glide.with(holder.civ_head).load(student.studentHeadImg).apply(options).into(holder.civ_head);
        holder.tv_name.setText(student.studentName);
        holder.tv_phone.setText(student.mobile);

        // signStatus 1 is drawn in grey, while 2 and 3 each get their own label in red.
        if(student.signStatus == 1){
            holder.tv_state.setText("已签到");
            holder.tv_state.setTextColor(Color.parseColor("#999999"));
        }else if(student.signStatus == 2){
            holder.tv_state.setText("缺席");
            holder.tv_state.setTextColor(Color.parseColor("#e0100d"));
        }else if(student.signStatus == 3){
            holder.tv_state.setText("请假");
            holder.tv_state.setTextColor(Color.parseColor("#e0100d"));
        }
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    static class AttendanceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_head)
        CircleImageView civ_head;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        @BindView(R.id.tv_state)
        TextView tv_state;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
