/*
 * Lists the students of one attended course with their head image, name, phone number and a sign
 * state label. The list given to the constructor is read on every bind and on every count, so the
 * caller must make a notify call after changing it. Only taps on the phone number, not on the
 * whole row, go to the optional listener, together with the bound index.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.AttendanceCourseDetailBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class AttendanceCourseDetailAdapter extends RecyclerView.Adapter<AttendanceCourseDetailAdapter.AttendanceStudentViewHolder> {

    private List<AttendanceCourseDetailBean.AttendanceStudent> studentList;
    private OnClickListener onClickListener;
    private RequestOptions options;

    public AttendanceCourseDetailAdapter(List<AttendanceCourseDetailBean.AttendanceStudent> studentList) {
        this.studentList = studentList;
        // One RequestOptions object is built here and reused on every bind, so each head image
        // shows the profile placeholder while Glide loads it.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @Override
    public AttendanceStudentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AttendanceStudentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_attendance_student, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AttendanceStudentViewHolder holder, int i) {
        AttendanceCourseDetailBean.AttendanceStudent student = studentList.get(i);
        Glide.with(holder.civ_head).load(student.studentHeadImg).apply(options).into(holder.civ_head);
        holder.tv_name.setText(student.studentName);
        holder.tv_phone_number.setText(student.mobile);
        // Any signStatus other than 1 counts as absent and gets the R.color.CE0100D color with the
        // absent string resource.
        if (student.signStatus == 1) {
            holder.tv_sign_state.setTextColor(ContextCompat.getColor(holder.tv_sign_state.getContext(), R.color.color_grey_999999));
            // When signStatus is 1, an empty or "0" signAfter picks the first label and "1" picks
            // the second; any other signAfter value sets no text, so the view keeps whatever text
            // it already had.
            if (TextUtils.isEmpty(student.signAfter) || student.signAfter.equals("0"))
                holder.tv_sign_state.setText("已签到");
            else if (student.signAfter.equals("1"))
                holder.tv_sign_state.setText("补签");
        } else {
            holder.tv_sign_state.setTextColor(ContextCompat.getColor(holder.tv_sign_state.getContext(), R.color.CE0100D));
            holder.tv_sign_state.setText(R.string.absent);
        }
        // The lambda captures i, the adapter position at bind time, and hands it to the listener
        // together with the tapped phone view.
        holder.tv_phone_number.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class AttendanceStudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone_number)
        TextView tv_phone_number;
        @BindView(R.id.tv_sign_state)
        TextView tv_sign_state;

        public AttendanceStudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
