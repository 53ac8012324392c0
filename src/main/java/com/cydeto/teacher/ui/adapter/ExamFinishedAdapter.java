/*
 * Shows finished exams in an expandable list grouped under month headers. Each FinishExamMonth
 * parent shows its date text. Each Exam child reuses the item_exam row, with a fixed ended status
 * in grey and an average-score label. Child taps go to the OnClickListener, if set, with the group
 * and child positions captured at bind time. Dates use two SimpleDateFormat patterns built once in
 * the constructor and shared by all rows.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Exam;
import com.cydeto.teacher.model.FinishExamMonth;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExamFinishedAdapter extends ExpandableRecyclerAdapter<FinishExamMonth, Exam, ExamFinishedAdapter.ExamFinishedMonthViewHolder, ExamFinishedAdapter.ExamViewHolder> {
    /**
     * The first formats the push date as year.month.day; the second formats the valid-until time
     * as month, day and hour:minute.
     */
    private SimpleDateFormat sdfYmd;
    private SimpleDateFormat sdfMdm;
    private OnClickListener onClickListener;

    public ExamFinishedAdapter(@NonNull List<FinishExamMonth> parentItemList) {
        super(parentItemList);
        sdfYmd = new SimpleDateFormat("yyyy.MM.dd");
        sdfMdm = new SimpleDateFormat("MM月dd日  HH:mm");
    }

    @NonNull
    @Override
    public ExamFinishedMonthViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new ExamFinishedMonthViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_finished_exam_month, parentViewGroup, false));
    }

    @NonNull
    @Override
    public ExamViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        return new ExamViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_exam, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(@NonNull ExamFinishedMonthViewHolder holder, int parentPosition, @NonNull FinishExamMonth parent) {
        holder.tv_year_month.setText(parent.date);
        // Clears the month header's click listener on every bind, so tapping it runs no handler
        // set by this row.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ExamViewHolder holder, int groupPosition, int childPosition, @NonNull Exam child) {
        holder.tv_title.setText(child.testPaperName);
        holder.tv_date.setText(TimeUtils.millis2String(child.pushTimeStamp, sdfYmd));
        holder.tv_class_name.setText(child.className);
        // Shown as submitted over total; for example, 25 of 40 gives "25/40".
        holder.tv_submit_count.setText(child.submitCount + "/" + child.examCount);
        holder.tv_expiration_date.setText(TimeUtils.millis2String(child.validTimeStamp, sdfMdm));
        // The countdown never applies to finished exams, so it stays hidden.
        holder.tv_time_remaining.setVisibility(View.GONE);
        holder.tv_avg_score.setVisibility(View.GONE);
        // Every child gets the same status, "已结束" in grey; exam.state is not read here.
        holder.tv_status.setText("已结束");
        holder.tv_status.setTextColor(ContextCompat.getColor(holder.tv_status.getContext(), R.color.color_grey_999999));
        // The average score is appended as given; for example, avgScores 85.5 shows "平均分:85.5".
        holder.tv_avg_score.setText("平均分:" + child.avgScores);
        holder.tv_avg_score.setVisibility(View.VISIBLE);
        // groupPosition and childPosition are captured here, when the row is bound.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, groupPosition, childPosition);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor sets tv_year_month through the matching binding class,
     * so the field is ready before any bind call.
     */
    static class ExamFinishedMonthViewHolder extends ParentViewHolder<FinishExamMonth, Exam> {

        @BindView(R.id.tv_year_month)
        TextView tv_year_month;

        public ExamFinishedMonthViewHolder(@NonNull View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same field set as the flat list's holder plus tv_avg_score, which onBindChildViewHolder
     * fills for every child.
     */
    static class ExamViewHolder extends ChildViewHolder<Exam> {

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

        @BindView(R.id.tv_avg_score)
        TextView tv_avg_score;

        public ExamViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * groupPosition indexes the month list; childPosition is the exam's index within that month.
     */
    public interface OnClickListener {
        void onClick(View view, int groupPosition, int childPosition);
    }
}
