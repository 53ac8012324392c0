/*
 * Feeds an expandable two-level list in which each HomeworkDate is a parent header and its
 * Homework items are the children. The library calls the create methods to inflate
 * item_homework_date and item_homework into the two ViewHolder types, then calls the bind methods
 * to fill them. Parent rows show only the date. Child rows show the title, class, two icons, a
 * state label and two times, and pass taps to an optional OnClickListener with both the parent and
 * child positions.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Homework;
import com.cydeto.teacher.http.entity.resp.HomeworkDate;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeworkListAdapter
        extends ExpandableRecyclerAdapter<HomeworkDate, Homework, HomeworkListAdapter.HomeworkDateViewHolder, HomeworkListAdapter.HomeworkViewHolder> {

    private SimpleDateFormat sdfHm;
    /**
     * This is optional, and while it is null, taps on child rows do nothing.
     */
    private OnClickListener clickListener;

    public HomeworkListAdapter(List<HomeworkDate> parentItemList) {
        super(parentItemList);
        this.sdfHm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public HomeworkDateViewHolder onCreateParentViewHolder(
            ViewGroup parentViewGroup, int viewType) {
        return new HomeworkDateViewHolder(
                LayoutInflater.from(parentViewGroup.getContext())
                        .inflate(R.layout.item_homework_date, parentViewGroup, false));
    }

    @Override
    public HomeworkViewHolder onCreateChildViewHolder(
            ViewGroup childViewGroup, int viewType) {
        return new HomeworkViewHolder(
                LayoutInflater.from(childViewGroup.getContext())
                        .inflate(R.layout.item_homework, childViewGroup, false)
        );
    }

    @Override
    public void onBindParentViewHolder(
            HomeworkDateViewHolder parentViewHolder, int parentPosition, HomeworkDate homeworkDate) {
        parentViewHolder.tv_date.setText(homeworkDate.date);
        // Clears any click listener on the header's itemView, so a tap on the date row runs no
        // listener attached to that view.
        parentViewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public void onBindChildViewHolder(
            HomeworkViewHolder childViewHolder, int parentPosition, int childPosition, Homework homework) {
        childViewHolder.tv_title.setText(homework.title);
        childViewHolder.tv_class_name.setText(homework.className);
        // StringUtils maps the language and type codes to drawable ids, which are set directly as
        // image resources.
        childViewHolder.iv_language.setImageResource(StringUtils.getHomeworkLanguageIcon(homework.language));
        childViewHolder.iv_homework_type.setImageResource(StringUtils.getHomeworkTypeIcon(homework.type));
        // Only readOverState 1 and 2 set text and color. Any other value clears tv_state's
        // text.
        if (homework.readOverState == 1) {
            childViewHolder.tv_state.setText("批阅中");
            childViewHolder.tv_state.setTextColor(Color.parseColor("#0080ff"));
        } else if (homework.readOverState == 2) {
            childViewHolder.tv_state.setText("已完成");
            childViewHolder.tv_state.setTextColor(Color.parseColor("#999999"));
        } else {
            childViewHolder.tv_state.setText("");
        }
        // pushTime and endTime are shown as stored, with a suffix appended. They are not parsed or
        // reformatted here.
        childViewHolder.tv_publish_time.setText(homework.pushTime + "发布");
        childViewHolder.tv_end_time.setText(homework.endTime + "截止");
        // The lambda captures the positions from this bind. It reads clickListener when the tap
        // happens, so a listener set after binding still receives the tap.
        childViewHolder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v, parentPosition, childPosition);
            }
        });
    }

    /**
     * This is the header holder, and ButterKnife.bind fills tv_date from the inflated date layout.
     */
    static class HomeworkDateViewHolder extends ParentViewHolder<HomeworkDate, Homework> {

        @BindView(R.id.tv_date) TextView tv_date;

        public HomeworkDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is the child holder. Every bound field must exist in item_homework, or the bind call in
     * the constructor fails.
     */
    static class HomeworkViewHolder extends ChildViewHolder<Homework> {

        @BindView(R.id.tv_state) TextView tv_state;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.iv_language) ImageView iv_language;
        @BindView(R.id.iv_homework_type) ImageView iv_homework_type;
        @BindView(R.id.tv_class_name) TextView tv_class_name;
        @BindView(R.id.tv_publish_time) TextView tv_publish_time;
        @BindView(R.id.tv_end_time) TextView tv_end_time;

        public HomeworkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The listener receives the tapped view plus the parent (date group) and child (homework)
     * positions given to onBindChildViewHolder.
     */
    public interface OnClickListener {
        void onClick(View v, int parentPosition, int childPosition);
    }

    /**
     * This can be called before or after rows are bound, and passing null turns off child clicks.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
