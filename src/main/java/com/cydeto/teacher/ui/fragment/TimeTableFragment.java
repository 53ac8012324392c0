/*
 * Shows a month calendar whose days are marked from a server query of dates that have classes,
 * plus a list of the classes for the selected day. A month change runs monthChangeListener, which
 * fetches those dates and hands them to markCourseDate; a day selection runs
 * onCalendarSelectListener, which updates the header texts and fetches that day's entries into
 * disposeCourseList. lazyLoad starts the first month query, and two EventBus subscribers re-run
 * both queries for the selected day, which needs the registration made in initView and removed in
 * onDestroy. Header taps go through onClick, where one opens a date picker that scrolls the
 * calendar.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.cydeto.imlib.common.util.sys.TimeUtil;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Timetable;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TimeTableAdapter;
import com.cydeto.teacher.ui.popup.PublishCoursePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimeTableFragment extends BaseFragment implements RxView.Action<View> {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.iv_publish)
    ImageView iv_publish;

    @BindView(R.id.iv_timetable_list)
    ImageView iv_timetable_list;

    @BindView(R.id.rl_select_time)
    RelativeLayout rl_select_time;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_week)
    TextView tv_week;

    @BindView(R.id.tv_year_month)
    TextView tv_year_month;

    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.rv_timetable)
    RecyclerView rv_timetable;

    @BindView(R.id.iv_arrows)
    ImageView iv_arrows;

    @BindView(R.id.tv_go_today)
    TextView tv_go_today;

    /**
     * MIN_YEAR and MAX_YEAR bound both the calendar range set in initView and the date picker
     * range in selectTime, so changing one range without the other lets them disagree.
     */
    private static final int MIN_YEAR = 2010;

    private static final int MAX_YEAR = 2030;

    /**
     * Used both to parse the server's date strings and to test whether a selected day is today;
     * parsing accepts the unpadded month and day strings built below, since SimpleDateFormat
     * ignores the pattern's letter count when reading numbers separated by dashes.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");

    private TimeTableAdapter timeTableAdapter;

    /**
     * The adapter is built on this very list, so it is only ever changed in place and the click
     * handler indexes it by adapter position.
     */
    private List<Timetable> timetableList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_time_table;
    }

    public static TimeTableFragment getInstance() {
        return new TimeTableFragment();
    }

    @Override
    protected void initView(View view) {
        ImmersionBar.with(this)
                .titleBar(rl_top)
                .init();
        // Registering here pairs with the unregister in onDestroy; the two @Subscribe methods only
        // fire while registered.
        EventBus.getDefault().register(this);

        //设置按钮点击事件
        RxView.setOnClickListeners(this, iv_publish, iv_timetable_list, rl_select_time, tv_go_today);
        //设置日历的日期范围
        calendarView.setRange(MIN_YEAR, 1, 1, MAX_YEAR, 12, 31);
        //设置日期切换监听
        calendarView.setOnMonthChangeListener(monthChangeListener);
        //设置日期点击事件
        calendarView.setOnCalendarSelectListener(onCalendarSelectListener);

        //课程列表
        timeTableAdapter = new TimeTableAdapter(timetableList);
        // A tap opens the course detail route with the classTableId of the entry at that position
        // in timetableList.
        timeTableAdapter.setOnClickListener((v, position) -> {
            Routers.open(context, "cydeto_teacher://course_detail?courseId=" + timetableList.get(position).classTableId);
        });
        rv_timetable.setHasFixedSize(true);
        rv_timetable.setLayoutManager(new LinearLayoutManager(context));
        rv_timetable.setAdapter(timeTableAdapter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, so no refresh event can arrive after
        // destruction starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the first day of the reported month without zero padding, e.g. year Y and month 3
     * give "Y-3-1", and asks getScheduleDate for the days with classes in that month; a code of
     * 200 marks them, any other code or a thrown error only shows a message and leaves the old
     * marks.
     */
    private CalendarView.OnMonthChangeListener monthChangeListener = (year, month) -> {
        String yearMonthDay = year + "-" + month + "-1";
        LogUtils.e(yearMonthDay);
        HttpRetrofit.getInstance()
                .httpService
                .getScheduleDate(UserManager.getInstance().getLoginToken(), yearMonthDay)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        List<String> classList = result.data;
                        markCourseDate(classList);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    };
    /**
     * 标记课表日期（有课）
     */
    private void markCourseDate(List<String> classList) {
        //清除旧的标记
        calendarView.clearSchemeDate();
        //标记新课表日期
        Map<String, Calendar> map = new HashMap<>();
        // Old marks are cleared first so days from the previously shown month do not linger; an
        // empty list leaves the map empty and setSchemeDate then marks nothing.
        if (!classList.isEmpty()) {
            for (String date : classList) {
                Date date1 = TimeUtils.string2Date(date, sdfYmd);
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // java.util.Calendar counts months from 0 while the calendar library's Calendar
                // counts from 1, hence the + 1 below; a parsed March gives MONTH 2 and a scheme
                // month of 3.
                calendar.setTime(date1);
                // The key is the toString of a scheme day with the same fields as the stored
                // value, so a date listed twice overwrites one entry instead of adding two.
                map.put(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF0080FF, null).toString(),
                        getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1,
                                calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFF0080FF, null));
            }
        }
        calendarView.setSchemeDate(map);
    }

    private CalendarView.OnCalendarSelectListener onCalendarSelectListener = new CalendarView.OnCalendarSelectListener() {
        // Left empty, so taps outside the range set in initView do nothing.
        @Override
        public void onCalendarOutOfRange(Calendar calendar) {

        }

        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick) {
            // Builds an unpadded date string, e.g. day 5 of month 3 in year Y gives "Y-3-5", which
            // is used for the request, the log and the today check.
            String yearMonthDay = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            tv_day.setText(String.valueOf(calendar.getDay()));
            tv_year_month.setText(calendar.getYear() + "." + calendar.getMonth());
            // The weekday text comes from the selected day's millisecond value converted to a
            // Date.
            tv_week.setText(TimeUtil.getWeekOfDate(TimeUtils.millis2Date(calendar.getTimeInMillis())));
            LogUtils.e(yearMonthDay);
            // The go-today button is hidden only when the selected day is today.
            tv_go_today.setVisibility(TimeUtils.isToday(yearMonthDay, sdfYmd) ? View.GONE : View.VISIBLE);
            //请求指定日期课程
            HttpRetrofit.getInstance()
                    .httpService
                    .getTimetable(UserManager.getInstance().getLoginToken(), yearMonthDay)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // On success the list is replaced with that day's entries; on a non-200
                        // code or an error the previous day's entries stay visible under the new
                        // header.
                        if (result.code == 200) {
                            List<Timetable> timetables = result.data;
                            disposeCourseList(timetables);
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
        }
    };

    /**
     * 刷新课程列表
     */
    private void disposeCourseList(List<Timetable> timetables) {
        // Cleared and refilled in place because the adapter keeps a reference to this list;
        // assigning a new list would leave the adapter showing the old one.
        timetableList.clear();
        timetableList.addAll(timetables);
        timeTableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both BaseFragment flags are set, then queries the calendar's current
        // month and scrolls back to the selected day.
        if (isVisible && isPrepared) {
            monthChangeListener.onMonthChange(calendarView.getCurYear(),calendarView.getCurMonth());
            calendarView.scrollToSelectCalendar();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four views registered in initView by their id.
        switch (v.getId()) {
            case R.id.iv_publish:
                // The publish popup is anchored to the tapped icon.
                new XPopup.Builder(context)
                        .atView(v)
                        .asCustom(new PublishCoursePopup(context))
                        .show();
                break;
            case R.id.iv_timetable_list:
                Routers.open(context, "cydeto_teacher://timetable_list");
                break;
            case R.id.rl_select_time:
                selectTime();
                break;
            case R.id.tv_go_today:
                calendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * 选择日期
     */
    private void selectTime() {
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        java.util.Calendar theCalendar = java.util.Calendar.getInstance();
        // The picker is preset to the calendar's selected day; its month is converted back to
        // java.util.Calendar's 0-based count with - 1.
        theCalendar.set(calendarView.getSelectedCalendar().getYear(),
                calendarView.getSelectedCalendar().getMonth() - 1, calendarView.getSelectedCalendar().getDay());
        // Month 0 and month 11 with day 31 give the same first and last day as the calendar range
        // set in initView.
        startDate.set(MIN_YEAR, 0, 1);
        endDate.set(MAX_YEAR, 11, 31);
        // The picked date is converted to a 1-based month and the calendar scrolls to that day
        // with the smooth flag set to true.
        TimePickerView timePickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
            java.util.Calendar ca = java.util.Calendar.getInstance();
            ca.setTime(date);
            int year = ca.get(java.util.Calendar.YEAR);
            int month = ca.get(java.util.Calendar.MONTH) + 1;
            int day = ca.get(java.util.Calendar.DAY_OF_MONTH);
            calendarView.scrollToCalendar(year, month, day, true);
        }).setRangDate(startDate, endDate).setDate(theCalendar)
                .build();
        // The arrow is turned 180 degrees while the picker is open and reset to 0 when it is
        // dismissed by any means.
        timePickerView.setOnDismissListener(dialog -> iv_arrows.setRotation(0f));
        timePickerView.show();
        iv_arrows.setRotation(180f);
    }

    /**
     * 生成带标记的日历日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a library Calendar with a 1-based month and the given scheme color; a null text
        // sets no label, so only the color mark is shown.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @Subscribe
    public void refreshTimetable(EventProtocol.RefreshCourseDetail refreshCourseDetail){
        // Re-runs the month query for the selected day's month, which can differ from the month on
        // screen, then refetches that day's list with isClick false.
        monthChangeListener.onMonthChange(calendarView.getSelectedCalendar().getYear(),calendarView.getSelectedCalendar().getMonth());
        onCalendarSelectListener.onCalendarSelect(calendarView.getSelectedCalendar(),false);
    }

    @Subscribe
    public void deleteTimetable(EventProtocol.DeleteClassTimetable deleteClassTimetable){
        // Handles a deleted timetable the same way as a refresh event: it re-marks the selected
        // day's month and reloads that day's course list.
        monthChangeListener.onMonthChange(calendarView.getSelectedCalendar().getYear(),calendarView.getSelectedCalendar().getMonth());
        onCalendarSelectListener.onCalendarSelect(calendarView.getSelectedCalendar(),false);
    }
}
