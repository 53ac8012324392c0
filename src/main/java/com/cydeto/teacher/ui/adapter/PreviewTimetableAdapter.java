/*
 * Shows an expandable, two-level timetable preview. Each PreviewTimetableGroup is a header row
 * with a rotating arrow, and its PreviewTimetable entries are course rows under it. The library's
 * ExpandableRecyclerAdapter turns the parent list into rows and calls the create and bind methods
 * for parents and children; this class only inflates layouts and fills views. Child rows reformat
 * their date, pick a success or warning icon from status, and forward clicks on non-zero-status
 * rows, with group and child positions, to the OnClickListener.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.PreviewTimetable;
import com.cydeto.teacher.http.entity.resp.PreviewTimetableGroup;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PreviewTimetableAdapter extends ExpandableRecyclerAdapter<PreviewTimetableGroup, PreviewTimetable, PreviewTimetableAdapter.PreviewTimetableGroupViewHolder, PreviewTimetableAdapter.PreviewTimetableViewHolder> {
    private OnClickListener onClickListener;
    /**
     * Both formatters are shared by every child bind: sdfYmd parses the incoming date string and
     * sdfMd writes the shorter display form.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfMd = new SimpleDateFormat("MM.dd");

    public PreviewTimetableAdapter(@NonNull List<PreviewTimetableGroup> parentList) {
        super(parentList);
    }

    @NonNull
    @Override
    public PreviewTimetableGroupViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        return new PreviewTimetableGroupViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(
                R.layout.item_preview_timetable_group, parentViewGroup, false));
    }

    @NonNull
    @Override
    public PreviewTimetableViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        return new PreviewTimetableViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(
                R.layout.item_preview_publish_course, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(@NonNull PreviewTimetableGroupViewHolder parentViewHolder, int parentPosition, @NonNull PreviewTimetableGroup parent) {
        parentViewHolder.tv_group_name.setText(parent.groupName);
        // The arrow follows the group's own isExpand field: 180 degrees when true, 0 otherwise.
        // Both branches set the rotation because header holders are reused.
        if (parent.isExpand) {
            parentViewHolder.iv_icon_arrows.setRotation(180f);
        } else {
            parentViewHolder.iv_icon_arrows.setRotation(0);
        }
    }

    @Override
    public void onBindChildViewHolder(@NonNull PreviewTimetableViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull PreviewTimetable preview) {
        // A yyyy-MM-dd date is parsed and rewritten as MM.dd, so a value with month 03 and day 07
        // shows as "03.07".
        Date date = TimeUtils.string2Date(preview.date, sdfYmd);
        childViewHolder.tv_date.setText(TimeUtils.date2String(date, sdfMd));
        childViewHolder.tv_week.setText(preview.week);
        childViewHolder.tv_course_name.setText(preview.className);
        // Plain concatenation, so beginTime 08:00 and endTime 09:30 show as "08:00-09:30".
        childViewHolder.tv_course_time.setText(preview.beginTime + "-" + preview.endTime);
        childViewHolder.tv_teacher_name.setText(preview.teacherName);
        // The language value is passed through StringUtils.getLanguageE2C and shown after a "语种: "
        // (language) label.
        childViewHolder.tv_language.setText("语种: " + StringUtils.getLanguageE2C(preview.language));
        // Base and classroom names are joined by a hyphen, for example "A-101".
        childViewHolder.tv_address.setText(preview.teachbaseName + "-" + preview.classroomName);
        // Only classType 1 has a course type label; any other type clears it.
        if (preview.classType == 1) {
            childViewHolder.tv_course_type.setText("正式课");
        } else {
            childViewHolder.tv_course_type.setText("");
        }
        // status 0 shows the success icon. Any other value shows the warning icon, and only those
        // rows act on clicks below.
        if (preview.status == 0) {
            childViewHolder.iv_state.setImageResource(R.drawable.icon_timetable_succeed);
        } else {
            childViewHolder.iv_state.setImageResource(R.drawable.icon_timetable_warning);
        }
        childViewHolder.itemView.setOnClickListener(v -> {
            // Clicks on status-0 rows are ignored, as are all clicks while no listener is set.
            // Otherwise the group and child positions captured at bind time are passed on.
            if (preview.status != 0 && onClickListener != null) {
                onClickListener.onClick(v, parentPosition, childPosition);
            }
        });
    }

    /**
     * Read at click time, so it can be replaced after rows are bound.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class PreviewTimetableGroupViewHolder extends ParentViewHolder<PreviewTimetableGroup, PreviewTimetable> {
        @BindView(R.id.tv_group_name)
        TextView tv_group_name;
        @BindView(R.id.iv_icon_arrows)
        ImageView iv_icon_arrows;

        public PreviewTimetableGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class PreviewTimetableViewHolder extends ChildViewHolder<PreviewTimetable> {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_week)
        TextView tv_week;
        @BindView(R.id.tv_course_type)
        TextView tv_course_type;
        @BindView(R.id.tv_course_time)
        TextView tv_course_time;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @BindView(R.id.tv_language)
        TextView tv_language;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.iv_state)
        ImageView iv_state;

        public PreviewTimetableViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        /**
         * group is the parent's index in the adapter's parent list, and child is the entry's index
         * within that group.
         */
        void onClick(View v, int group, int child);
    }
}
