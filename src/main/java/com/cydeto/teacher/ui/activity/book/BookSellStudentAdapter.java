/*
 * Lists students with one check box each. Tapping anywhere on a row flips that student's isChecked
 * flag and redraws the list, so the selection lives in the student objects rather than in the
 * views. The list is kept by reference, so the caller can read isChecked back from the same
 * objects.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.SellBookClass;

import java.util.List;

public class BookSellStudentAdapter extends RecyclerView.Adapter<BookSellStudentAdapter.StudentViewHolder> {

    private List<SellBookClass.Student> students;

    public BookSellStudentAdapter(List<SellBookClass.Student> students) {
        this.students = students;
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_sell_student, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        SellBookClass.Student student = students.get(position);
        holder.tv_student_name.setText(student.studentName);
        // Reset from the model on every bind, because a recycled holder still shows the previous
        // row's check state.
        holder.check_box.setChecked(student.isChecked);
        holder.itemView.setOnClickListener(v -> {
            // Flips the flag on the student captured at bind time. notifyDataSetChanged rebinds
            // the rows so the check box shows the new value.
            student.isChecked = !student.isChecked;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_student_name) TextView tv_student_name;
        @BindView(R.id.check_box) CheckBox check_box;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
