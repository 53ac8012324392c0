/*
 * Lists students with checkboxes for signing. Row 0 acts as a select-all row with no avatar.
 * Checked states are kept per position in a SparseBooleanArray, which bind reads and row taps
 * write. getStudentIds turns the checked positions, other than 0, into student ids.
 */
package com.cydeto.teacher.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.SelectSignStudent;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectSignStudentAdapter extends RecyclerView.Adapter<SelectSignStudentAdapter.StudentViewHolder> {

    private List<SelectSignStudent> studentList;
    /**
     * Shared Glide options. Each avatar shows img_login_profile while loading.
     */
    private RequestOptions options;
    /**
     * Maps position to checked state. A position never stored reads as false.
     */
    private SparseBooleanArray selectArray;

    public SelectSignStudentAdapter(List<SelectSignStudent> studentList) {
        this.studentList = studentList;
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
        selectArray = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public StudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sign_student, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull StudentViewHolder holder, int position) {
        // Row 0 only shows its userName as the select-all label, without an avatar.
        if (position == 0) {
            holder.civ_head.setVisibility(View.GONE);
            holder.tv_name.setText(studentList.get(position).userName);
        } else {
            holder.civ_head.setVisibility(View.VISIBLE);
            SelectSignStudent signStudent = studentList.get(position);
            Glide.with(holder.civ_head).load(signStudent.headImg).apply(options).into(holder.civ_head);
            holder.tv_name.setText(signStudent.userName);
        }
        // The state comes from selectArray rather than the checkbox, so reused rows show the
        // correct check.
        holder.check_box.setChecked(selectArray.get(position));

        holder.itemView.setOnClickListener(v -> {

            // Toggle first, then read isChecked, so the stored value is the new state.
            holder.check_box.toggle();

            if (position == 0) {
                // Select-all example: with 4 rows and row 0 unchecked, a tap checks it, stores
                // true for positions 0 to 3, and rebinds every row.
                selectArray.clear();
                for (int i = 0; i < getItemCount(); i++) {
                    selectArray.put(i, holder.check_box.isChecked());
                }
                notifyDataSetChanged();
            } else {
                // A student row records only its own state. Row 0's stored state is left as it is.
                selectArray.put(position, holder.check_box.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    /**
     * Walks the stored positions in ascending key order and skips key 0. For example, {0:true,
     * 1:true, 2:false, 3:true} gives the ids of rows 1 and 3.
     */
    public List<Integer> getStudentIds() {
        List<Integer> studentIds = new ArrayList<>();
        for (int i = 0; i < selectArray.size(); i++) {
            if (selectArray.keyAt(i) != 0 && selectArray.valueAt(i)) {
                studentIds.add(studentList.get(selectArray.keyAt(i)).studentId);
            }
        }
        return studentIds;
    }

    /**
     * Holds the checkbox, avatar and name views. ButterKnife fills them in the constructor.
     */
    static class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check_box)
        CheckBox check_box;

        @BindView(R.id.civ_head)
        CircleImageView civ_head;

        @BindView(R.id.tv_name)
        TextView tv_name;

        public StudentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
