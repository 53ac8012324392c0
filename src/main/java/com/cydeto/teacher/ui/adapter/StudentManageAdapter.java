/*
 * Lists students with avatar, name, phone and university, and reports row taps to an optional
 * listener. onBindViewHolder reads the Student at the position and starts an avatar load through
 * Glide, using options built once in the constructor. It then sets the texts. The click handler
 * checks the listener field at tap time.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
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
import com.cydeto.teacher.http.entity.resp.Student;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class StudentManageAdapter extends RecyclerView.Adapter<StudentManageAdapter.StudentViewHolder> {
    private List<Student> studentList;
    private OnClickListener onClickListener;
    private RequestOptions options;

    public StudentManageAdapter(List<Student> studentList) {
        this.studentList = studentList;

        // Built once and applied to every avatar request, so each row shows this placeholder
        // drawable until its image arrives.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StudentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_student_manage, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder studentViewHolder, int i) {
        Student student = studentList.get(i);

        // Glide ties the request to the avatar view, so a recycled row's earlier load is replaced
        // by this one.
        Glide.with(studentViewHolder.civ_head).load(student.headImg).apply(options).into(studentViewHolder.civ_head);
        studentViewHolder.tv_name.setText(student.userName);
        // TextUtils.isEmpty is true for both a null and an empty mobile, and either case shows the
        // fixed fallback text.
        studentViewHolder.tv_phone.setText(TextUtils.isEmpty(student.mobile) ? "无电话号码" : student.mobile);
        studentViewHolder.tv_university.setText(student.university);

        // The tap reports i, the position captured when this row was bound.
        studentViewHolder.itemView.setOnClickListener(v -> {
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

    static class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_university)
        TextView tv_university;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single callback for a tap anywhere on a student row.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
