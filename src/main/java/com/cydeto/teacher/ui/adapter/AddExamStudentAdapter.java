/*
 * Presents ExamStudent entries as rows that toggle on tap, each showing a name and a check image.
 * The selection is stored in each bean's selected field, not in the adapter. The caller reads the
 * choice back from the same list it passed in.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ExamStudent;

import java.util.List;

public class AddExamStudentAdapter extends RecyclerView.Adapter<AddExamStudentAdapter.StudentViewHolder> {
    private List<ExamStudent> students;

    public AddExamStudentAdapter(List<ExamStudent> students) {
        this.students = students;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_exam_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        ExamStudent student = students.get(position);
        holder.tv_name.setText(student.userName);
        // The name's selected state and the check's visibility both follow student.selected.
        // INVISIBLE keeps the check's space, so the row does not shift when toggled.
        holder.tv_name.setSelected(student.selected);
        holder.iv_selected.setVisibility(student.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Flipping the bean and rebinding the row redraws it from the new value; for example,
            // false becomes true and the check appears.
            student.selected = !student.selected;
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class StudentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
