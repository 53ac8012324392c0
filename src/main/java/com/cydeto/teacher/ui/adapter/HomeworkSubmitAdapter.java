/*
 * Shows one row per submitting student with the name, review state and submission state, and
 * reports row taps. onBindViewHolder reads the SubmitStudent at the position and maps its two
 * numeric state fields to labels. The click lambda passes the bound position to an optional
 * OnClickListener set through setOnClickListener.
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

import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.HomeworkReadDetail;

import java.util.List;

public class HomeworkSubmitAdapter extends RecyclerView.Adapter<HomeworkSubmitAdapter.SubmitViewHolder> {

    private List<HomeworkReadDetail.SubmitStudent> submitStudentList;
    /**
     * This is null until setOnClickListener is called, and taps are ignored while it is null.
     */
    private OnClickListener onClickListener;

    public HomeworkSubmitAdapter(List<HomeworkReadDetail.SubmitStudent> submitStudentList) {
        this.submitStudentList = submitStudentList;
    }

    @Override
    public SubmitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubmitViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_submit, parent, false));
    }

    @Override
    public void onBindViewHolder(SubmitViewHolder holder, int position) {
        // Each bind reads the student at this position, so the list must hold at least
        // getItemCount entries when binding happens.
        HomeworkReadDetail.SubmitStudent submitStudent = submitStudentList.get(position);
        holder.tv_name.setText(submitStudent.userName);
        // Only readOverState 1 and 2 set a label and color. Other values clear tv_state's text.
        if (submitStudent.readOverState == 1) {
            holder.tv_state.setText("待批阅");
            holder.tv_state.setTextColor(Color.parseColor("#0080ff"));
        } else if (submitStudent.readOverState == 2) {
            holder.tv_state.setText("已批阅");
            holder.tv_state.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tv_state.setText("");
        }
        // submitState values 1, 2 and 3 each set a label. Any other value leaves tv_submit_state
        // showing the text from the previous bind of this holder.
        if (submitStudent.submitState == 1) {
            holder.tv_submit_state.setText("未提交");
        } else if (submitStudent.submitState == 2) {
            holder.tv_submit_state.setText("按时提交");
        } else if (submitStudent.submitState == 3) {
            holder.tv_submit_state.setText("补交");
        }
        // The lambda captures the position from this bind. It reads the listener when the tap
        // happens, so a listener set later still receives the tap.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return submitStudentList.size();
    }

    static class SubmitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_state) TextView tv_state;
        @BindView(R.id.tv_submit_state) TextView tv_submit_state;

        public SubmitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * position is the bind-time index into the submitted-student list.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

    /**
     * Passing null turns off tap handling for every row.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
