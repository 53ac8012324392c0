/*
 * Shows a list of teaching schools, one row per element, with each row displaying the school's
 * name. The adapter keeps a reference to the caller's list and reads it on every count and bind.
 * Rows are inflated from item_teaching_school and their name view is bound through ButterKnife in
 * the view holder. A tap on any row is passed, with its position, to the listener set through
 * setOnClickListener, if one is set.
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
import com.cydeto.teacher.http.entity.resp.TeachingSchool;

import java.util.List;

public class TeachingSchoolAdapter extends RecyclerView.Adapter<TeachingSchoolAdapter.TeachingSchoolViewHolder> {

    private List<TeachingSchool> teachingSchools;
    private OnClickListener onClickListener;

    public TeachingSchoolAdapter(List<TeachingSchool> teachingSchools) {
        this.teachingSchools = teachingSchools;
    }

    @NonNull
    @Override
    public TeachingSchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params are applied.
        return new TeachingSchoolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeachingSchoolViewHolder holder, int position) {
        holder.tv_school_name.setText(teachingSchools.get(position).name);
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after rows are shown still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list yields zero rows.
        return teachingSchools.size();
    }


    static class TeachingSchoolViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_school_name)
        TextView tv_school_name;

        public TeachingSchoolViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(View v, int position);
    }
}
