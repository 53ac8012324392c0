/*
 * Lists classes as a single-select filter in a RecyclerView: each row shows a class name and
 * reflects that entry's isSelected flag through the view's selected state. A tap clears every
 * flag, sets the tapped entry and redraws all rows, so at most one class is selected. The adapter
 * keeps the caller's list and changes its items in place, so the caller reads the choice back from
 * the same objects.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ExamFilterClass;

import java.util.List;

public class ExamFinishedFilterClassAdapter extends RecyclerView.Adapter<ExamFinishedFilterClassAdapter.ClassViewHolder> {

    private List<ExamFilterClass> classes;

    public ExamFinishedFilterClassAdapter(List<ExamFilterClass> classes) {
        this.classes = classes;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exam_finished_filter_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassViewHolder viewHolder, int position) {
        viewHolder.tv_class_name.setText(classes.get(position).name);
        viewHolder.tv_class_name.setSelected(classes.get(position).isSelected);
        viewHolder.tv_class_name.setOnClickListener(v -> {
            clearSelect();
            // After clearSelect this flag is always false, so the toggle always sets it to true;
            // tapping the class that is already selected keeps it selected.
            classes.get(position).isSelected = !classes.get(position).isSelected;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    private void clearSelect() {
        for (ExamFilterClass data : classes) {
            data.isSelected = false;
        }
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
