/*
 * Attaches the twelve view fields of TimeTableFragment to their views under a given root,
 * including the calendar layout, the calendar view and the course list, and detaches them again.
 * The constructor resolves each id once through Utils.findRequiredViewAsType, which throws when a
 * view is missing or of another class. unbind nulls every field and may run only once per
 * instance.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.cydeto.teacher.R;

public class TimeTableFragment_ViewBinding implements Unbinder {
    private TimeTableFragment target;

    /**
     * Every id must exist under source with the stated class; the fragment uses these fields in
     * initView, so the lookups have to finish first.
     */
    public TimeTableFragment_ViewBinding(TimeTableFragment target, View source) {
        this.target = target;

        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.iv_publish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        target.iv_timetable_list = Utils.findRequiredViewAsType(source, R.id.iv_timetable_list, "field 'iv_timetable_list'", ImageView.class);
        target.rl_select_time = Utils.findRequiredViewAsType(source, R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.rv_timetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'rv_timetable'", RecyclerView.class);
        target.iv_arrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'iv_arrows'", ImageView.class);
        target.tv_go_today = Utils.findRequiredViewAsType(source, R.id.tv_go_today, "field 'tv_go_today'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling the field makes a repeated unbind hit the null check
        // and throw.
        TimeTableFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields lets the destroyed views be collected; the fragment's listeners must
        // not touch them afterwards.
        target.rl_top = null;
        target.iv_publish = null;
        target.iv_timetable_list = null;
        target.rl_select_time = null;
        target.tv_day = null;
        target.tv_week = null;
        target.tv_year_month = null;
        target.calendarLayout = null;
        target.calendarView = null;
        target.rv_timetable = null;
        target.iv_arrows = null;
        target.tv_go_today = null;
    }
}
