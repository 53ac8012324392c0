/*
 * Shows an expandable timetable grouped by date. Each CourseDate is a header row and its Timetable
 * entries are the course rows beneath it; the expandable RecyclerView library base class supplies
 * the grouping and position handling. A header shows a today marker when its date string equals
 * the date captured at construction. Otherwise it shows styled text with the day, an optional
 * year, the month and the weekday. Course rows map numeric type and status codes to labels and
 * colors, and pass taps on the course area, with group and child positions, to an optional
 * listener.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.imlib.common.util.sys.TimeUtil;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.CourseDate;
import com.cydeto.teacher.http.entity.resp.Timetable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableListAdapter extends ExpandableRecyclerAdapter<CourseDate, Timetable, TimetableListAdapter.TimetableDateViewHolder, TimetableListAdapter.TimetableCourseViewHolder> {

    /**
     * The same pattern formats today's date and parses each header's courseDate, so both sides are
     * in yyyy-MM-dd form.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Computed once when the adapter is created; headers are compared against this value, not
     * against the date at bind time.
     */
    private String currentDate = TimeUtils.date2String(new Date(), sdfYmd);
    private int currentYear;
    /**
     * One Calendar is reused for every header bind; setTime is called with each parsed date before
     * any field is read.
     */
    private Calendar calendar;
    private OnClickListener onClickListener;

    public TimetableListAdapter(List<CourseDate> parentItemList) {
        super(parentItemList);
        calendar = Calendar.getInstance();
        // The current year is read once here and decides whether a header shows its year.
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public TimetableDateViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return new TimetableDateViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.item_course_date, parentViewGroup, false));
    }

    @Override
    public TimetableCourseViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return new TimetableCourseViewHolder(LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.item_timetable, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(TimetableDateViewHolder parentViewHolder, int parentPosition, CourseDate parent) {
        // Clears any click listener on the header's root view, so taps on the header row are not
        // handled through it.
        parentViewHolder.itemView.setOnClickListener(null);
        // This needs an exact string match, so courseDate must be in the same yyyy-MM-dd form as
        // currentDate.
        if (TextUtils.equals(parent.courseDate, currentDate)) {
            parentViewHolder.tv_today.setVisibility(View.VISIBLE);
            parentViewHolder.tv_date_time.setVisibility(View.GONE);
        } else {
            Date date = TimeUtils.string2Date(parent.courseDate, sdfYmd);
            calendar.setTime(date);
            // The day text keeps a trailing space, and its length marks where the large bold span
            // ends.
            String dayText = calendar.get(Calendar.DATE) + " ";
            // Calendar.MONTH is zero-based, so 1 is added to show the usual month number.
            String monthText = (calendar.get(Calendar.MONTH) + 1) + "月 ";
            String weekText = TimeUtil.getWeekOfDate(date);
            int year = calendar.get(Calendar.YEAR);
            String yearText = "";
            // The year appears only for dates outside the current year, so headers within this
            // year stay shorter.
            if (year != currentYear) {
                yearText = year + "年";
            }
            // Parts are ordered day, year, month, weekday; e.g. day 5 and month 3 in a year Y
            // other than the current one give "5 Y年3月 " followed by the weekday text.
            String showDateText = dayText + yearText + monthText + weekText;
            SpannableString spannableString = new SpannableString(showDateText);
            // The day part, including its trailing space, is drawn at 17sp and bold, and the rest
            // at 12sp. The sizes are converted to pixels because this AbsoluteSizeSpan constructor
            // takes pixel values.
            spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(17)), 0, dayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12)), dayText.length(), showDateText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            parentViewHolder.tv_date_time.setText(spannableString);
            // Both visibilities are set in each branch, so a recycled header that last showed the
            // today marker does not keep it.
            parentViewHolder.tv_today.setVisibility(View.GONE);
            parentViewHolder.tv_date_time.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(TimetableCourseViewHolder childViewHolder, int parentPosition, int childPosition, Timetable child) {
        childViewHolder.tv_time.setText(child.timeAxis);
        childViewHolder.tv_course_name.setText(child.courseInfo);
        childViewHolder.tv_course_time.setText(child.beginTime + "-" + child.endTime);
        childViewHolder.tv_address.setText(child.teachbaseName);
        // Codes 1 to 3 select a fixed label and any other code clears the text, so a recycled row
        // does not keep an earlier type label.
        if (child.courseType == 1) {
            childViewHolder.tv_course_type.setText("正式课");
        } else if (child.courseType == 2) {
            childViewHolder.tv_course_type.setText("公开课");
        } else if (child.courseType == 3) {
            childViewHolder.tv_course_type.setText("宣讲课");
        } else {
            childViewHolder.tv_course_type.setText("");
        }
        // Each listed status code sets text, background and color together; codes 0 and 3 share
        // the same drawable and color.
        if (child.courseStatus == 0) {
            childViewHolder.tv_course_state.setText("未上");
            childViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_unopen);
            childViewHolder.tv_course_state.setTextColor(Color.parseColor("#fe854c"));
        } else if (child.courseStatus == 1) {
            childViewHolder.tv_course_state.setText("进行中");
            childViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_running);
            childViewHolder.tv_course_state.setTextColor(Color.parseColor("#09bb07"));
        } else if (child.courseStatus == 2) {
            childViewHolder.tv_course_state.setText("已上");
            childViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_finished);
            childViewHolder.tv_course_state.setTextColor(Color.parseColor("#999999"));
        } else if (child.courseStatus == 3) {
            childViewHolder.tv_course_state.setText("旷课");
            childViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_unopen);
            childViewHolder.tv_course_state.setTextColor(Color.parseColor("#fe854c"));
        } else if (child.courseStatus == -1) {
            childViewHolder.tv_course_state.setText("取消");
            childViewHolder.tv_course_state.setBackgroundResource(R.drawable.shape_timetable_course_state_cancel);
            childViewHolder.tv_course_state.setTextColor(Color.parseColor("#6c72a6"));
        }

        // The listener receives the parent and child positions captured at bind time and reads the
        // field at tap time, so it may be set later.
        childViewHolder.rl_course.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, parentPosition, childPosition);
            }
        });

    }

    /**
     * Header holder; ButterKnife.bind fills the today marker and the date text from the header
     * view.
     */
    static class TimetableDateViewHolder extends ParentViewHolder<CourseDate, Timetable> {
        @BindView(R.id.tv_today)
        TextView tv_today;
        @BindView(R.id.tv_date_time)
        TextView tv_date_time;

        public TimetableDateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Course holder inflated from item_timetable, the same layout TimeTableAdapter uses, so both
     * holders rely on the same seven IDs.
     */
    static class TimetableCourseViewHolder extends ChildViewHolder<Timetable> {
        @BindView(R.id.rl_course)
        RelativeLayout rl_course;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_course_type)
        TextView tv_course_type;
        @BindView(R.id.tv_course_state)
        TextView tv_course_state;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_course_time)
        TextView tv_course_time;
        @BindView(R.id.tv_address)
        TextView tv_address;

        public TimetableCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A null listener turns tap forwarding off, since the lambda checks the field on each tap.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.onClickListener = clickListener;
    }

    public interface OnClickListener {
        /**
         * groupPosition is the header index and childPosition the course's index within that
         * header, as given to onBindChildViewHolder.
         */
        void onClick(View v, int groupPosition, int childPosition);
    }

}
