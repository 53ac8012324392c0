/*
 * Lists exam classes to pick from. Each name is labelled with its state, and only state-4 rows are
 * enabled. Each bind sets the label, both enabled flags and a new click listener for that
 * position. The listener forwards clicks to the OnClickListener given through setOnClickListener.
 * It reads that field at click time, so the listener can be set before or after rows are bound.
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
import com.cydeto.teacher.http.entity.resp.ExamClass;

import java.util.List;

public class PickerExamClassAdapter extends RecyclerView.Adapter<PickerExamClassAdapter.ClassViewHolder> {
    private List<ExamClass> classList;
    private OnClickListener onClickListener;

    public PickerExamClassAdapter(List<ExamClass> classList) {
        this.classList = classList;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_picker_exam_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder holder, int position) {
        ExamClass examClass = classList.get(position);
        String state;
        // States 1 to 3 append a suffix, so className "A" with state 2 shows "A(进行中)". State 4 and
        // any other value fall through to the default and append nothing.
        switch (examClass.state) {
            case 1:
                state = "(已发布)";
                break;
            case 2:
                state = "(进行中)";
                break;
            case 3:
                state = "(已考试)";
                break;
                case 4:
                default:
                    state = "";
        }
        holder.tv_class_name.setText(examClass.className + state);
        // Only state 4 enables the text and the row. A disabled view does not perform clicks, so
        // in practice only state-4 rows reach the listener attached below.
        holder.tv_class_name.setEnabled(examClass.state==4);
        holder.itemView.setEnabled(examClass.state==4);
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // position is the value captured when this row was bound, and is meant as an index
                // into classList.
                onClickListener.onClick(v, position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return classList.size();
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        /**
         * v is the clicked row view and position its index in the adapter's list.
         */
        void onClick(View v, int position);
    }
}
