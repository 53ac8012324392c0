/*
 * Lists exams in a flat RecyclerView, one item_exam row per entry of the given list. Each row
 * shows the paper name, push date, class, submitted/total count and valid-until time. Status text
 * and color depend on exam.state, and a pending exam also shows the time left until it is pushed.
 * Row taps go to the OnClickListener, if one is set, with the position captured at bind time.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Exam;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamViewHolder> {

    /**
     * Held by reference. getItemCount reads its size on each call, so the RecyclerView shows
     * changes only after the adapter is notified.
     */
    private List<Exam> exams;
    private SimpleDateFormat sdfYmd;
    private SimpleDateFormat sdfMdm;
    private OnClickListener onClickListener;

    public ExamAdapter(List<Exam> exams) {
        this.exams = exams;
        // Built once and reused on every bind. The first formats the push date as year.month.day;
        // the second formats the valid-until time as month, day and hour:minute.
        sdfYmd = new SimpleDateFormat("yyyy.MM.dd");
        sdfMdm = new SimpleDateFormat("MM月dd日  HH:mm");
    }

    @NonNull
    @Override
    public ExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExamViewHolder holder, int position) {
        Exam exam = exams.get(position);
        holder.tv_title.setText(exam.testPaperName);
        holder.tv_date.setText(TimeUtils.millis2String(exam.pushTimeStamp, sdfYmd));
        holder.tv_class_name.setText(exam.className);
        // Shown as submitted over total; for example, 12 submitted of 30 gives "12/30".
        holder.tv_submit_count.setText(exam.submitCount + "/" + exam.examCount);
        holder.tv_expiration_date.setText(TimeUtils.millis2String(exam.validTimeStamp, sdfMdm));
        // Hidden on every bind so a recycled row keeps no countdown from a pending exam; only
        // state 1 shows it again.
        holder.tv_time_remaining.setVisibility(View.GONE);
        // For a state other than 1 or 2, tv_status is left unchanged by this bind.
        if (exam.state == 1) {  //待发布
            holder.tv_status.setText("待发布");
            holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.getContext(), R.color.color_grey_999999));
            // The countdown text comes from TimeUtils.getFitTimeSpanByNow for the gap between now
            // and the push time, with precision argument 4.
            holder.tv_time_remaining.setText("距离发布:" + TimeUtils.getFitTimeSpanByNow(exam.pushTimeStamp, 4));
            holder.tv_time_remaining.setVisibility(View.VISIBLE);
        } else if (exam.state == 2) { //进行中
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.getContext(), R.color.c0080ff));
        }
        // position is captured here, when the row is bound.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return exams.size();
    }


    static class ExamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_class_name)
        TextView tv_class_name;

        @BindView(R.id.tv_submit_count)
        TextView tv_submit_count;

        @BindView(R.id.tv_expiration_date)
        TextView tv_expiration_date;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_time_remaining)
        TextView tv_time_remaining;

        public ExamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
