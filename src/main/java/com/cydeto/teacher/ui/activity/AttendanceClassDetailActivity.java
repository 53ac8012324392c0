/*
 * Shows one class's attendance in a single recycler view, either as a per-lesson timetable list or
 * as a per-student list, with the class id and title taken from the launching intent. The int
 * field mode decides which adapter is attached, which request getData sends and what the switch
 * popup offers. The popup flips mode, swaps the adapter and refetches. A year-month picker stores
 * its choice in data, which only the timetable request sends. Each request refills its backing
 * list in place and toggles the empty-state view, and row taps open other screens through router
 * links built from the tapped item.
 */
package com.cydeto.teacher.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.AttendanceStudent;
import com.cydeto.teacher.http.entity.resp.AttendanceTimetable;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AttendanceClassDetailStudentAdapter;
import com.cydeto.teacher.ui.adapter.AttendanceClassDetailTimetableAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 考勤班级了解
 */
public class AttendanceClassDetailActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_data_picker)
    ImageView iv_data_picker;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_detail)
    SwipeRecyclerView rv_attendance_detail;

    /**
     * Read from the "classId" intent extra and 0 when that extra is absent; it is sent unchanged
     * in both requests and in the per-student link.
     */
    private int classId;
    private String className;
    private PopupWindow switchModePopup;
    private AttendanceClassDetailStudentAdapter studentAdapter;
    private AttendanceClassDetailTimetableAdapter timetableAdapter;
    /**
     * Both lists are the same instances the adapters were built with, so getData clears and
     * refills them instead of assigning new lists, which keeps each adapter showing the field's
     * contents.
     */
    private List<AttendanceStudent> studentList = new ArrayList<>();
    private List<AttendanceTimetable> timetableList = new ArrayList<>();

    private int mode = 1; // default is timetable mode
    /**
     * Holds a year-month string in the "yyyy-MM" pattern and is set only by the picker callback;
     * until then it stays null and is passed to the timetable request as such.
     */
    private String data;  // 默认是空

    @Override
    protected int getLayout() {
        return R.layout.activity_attendance_class_detail;
    }

    @Override
    protected void initView() {
        // Dark status bar text is used where the device supports it; otherwise the status bar is
        // tinted gray instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        classId = getIntent().getIntExtra("classId", 0);
        className = getIntent().getStringExtra("className");
        tv_title.setText(className);

        RxView.setOnClickListeners(this, iv_back, iv_more, iv_data_picker);

        studentAdapter = new AttendanceClassDetailStudentAdapter(studentList);
        // The index is resolved against studentList at tap time, so the link carries the studentId
        // from the most recent response.
        studentAdapter.setOnClickListener((view, i) -> {
            Routers.open(this, "cydeto_teacher://personage_attendance_detail?classId=" + classId + "&studentId=" + studentList.get(i).studentId);
        });

        timetableAdapter = new AttendanceClassDetailTimetableAdapter(timetableList);
        // The tapped row's classTableId is sent as the timeTableId query parameter; no class id is
        // added to this link.
        timetableAdapter.setOnClickListener((view, i) -> {
            Routers.open(this, "cydeto_teacher://attendance_course_detail?timeTableId=" + timetableList.get(i).classTableId);
        });

        rv_attendance_detail.setHasFixedSize(true);
        rv_attendance_detail.setLayoutManager(new LinearLayoutManager(this));

         // Adapter is picked from mode so the first screen agrees with the mode the switch popup
         // reports.
         rv_attendance_detail.setAdapter( mode==MODE_STUDENT ? studentAdapter:timetableAdapter);

    }

    @Override
    protected void getData() {
        // Only the branch for the current mode runs, so the list belonging to the other mode keeps
        // its old rows until that mode is fetched again.
        if (mode == MODE_TIMETABLE) {
            // get timetable
            HttpRetrofit.getInstance().httpService.getAttendanceDetailTimetable(UserManager.getInstance().getLoginToken(), classId,data)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(attendanceDetailTimetableResp -> {
                        // A non-200 code leaves the list and the empty-state view as they were and
                        // only shows the server message; the completion callback still hides
                        // loading and ends the refresh.
                        if (attendanceDetailTimetableResp.code == 200) {
                            timetableList.clear();
                            timetableList.addAll(attendanceDetailTimetableResp.data);
                            timetableAdapter.notifyDataSetChanged();

                            ll_no_data.setVisibility(timetableList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_attendance_detail.setVisibility(timetableList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(attendanceDetailTimetableResp.msg);
                        }
                    }, throwable -> {
                        // The completion callback does not run after an error, so loading and the
                        // refresh animation are stopped here as well.
                        hideLoading();
                        refresh_layout.finishRefresh();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> {
                        refresh_layout.finishRefresh();
                        hideLoading();
                    }, disposable -> {
                        // Runs on subscribe, before any response arrives, so the loading indicator
                        // covers the whole request.
                        showLoading();
                    });
        } else {
            // get student
            HttpRetrofit.getInstance().httpService.getAttendanceStudentList(UserManager.getInstance().getLoginToken(), classId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(attendanceStudentResp -> {
                        // Handled the same way as the timetable branch; this request carries no
                        // month, so data has no effect on the student list.
                        if (attendanceStudentResp.code == 200) {
                            studentList.clear();
                            studentList.addAll(attendanceStudentResp.data);
                            studentAdapter.notifyDataSetChanged();

                            ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_attendance_detail.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(attendanceStudentResp.msg);
                        }
                    }, throwable -> {
                        refresh_layout.finishRefresh();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                        hideLoading();
                    }, () -> {
                        refresh_layout.finishRefresh();
                        hideLoading();
                    }, disposable -> {
                        showLoading();
                    });
        }
    }

    /**
     * The ids come from the three views registered in initView; any other id falls to default and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                switchMode(v);
                break;
            case R.id.iv_data_picker:
                pickerData();
                break;
            default:
                break;
        }
    }

    private void pickerData() {
        // The selectable range runs from month 0 of 2015 (Calendar months are zero-based, so 0 is
        // January) up to the current moment; the start keeps today's day and time.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2015); // default start data
        startDate.set(Calendar.MONTH, 0);

        Calendar selectedDate = Calendar.getInstance();

        new TimePickerBuilder(this, (date, v) -> {// 选中事件回调
            // The chosen Date is formatted as a four-digit year, a dash and a two-digit month, so
            // the seventh month of a year ends in "-07"; it replaces data and a fresh getData
            // follows.
            data=TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM"));
            getData();
        }).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .setDate(selectedDate)
                .build()
                .show();
    }

    /**
     * Values of mode; MODE_TIMETABLE matches its initial value.
     */
    private static final int MODE_TIMETABLE = 1;
    private static final int MODE_STUDENT = 0;

    /**
     * A new popup is inflated on every tap; its title names the current mode and its switch label
     * offers the other one.
     */
    private void switchMode(View v) {
        RelativeLayout popView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_switch_attendance_detail, null, false);
        TextView tv_title = popView.findViewById(R.id.tv_title);
        TextView tv_switch = popView.findViewById(R.id.tv_switch);

        if (mode == MODE_STUDENT) {
            tv_title.setText(R.string.attendance_detail_student);
            tv_switch.setText(R.string.switch_to_attendance_timetable_detail);
        } else {
            tv_title.setText(R.string.attendance_detail_timetable);
            tv_switch.setText(R.string.switch_to_attendance_student_detail);
        }

        switchModePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchModePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        switchModePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popView.findViewById(R.id.tv_cancel).setOnClickListener((view) -> switchModePopup.dismiss());
        popView.findViewById(R.id.tv_switch).setOnClickListener((view) -> {
            // Toggles between the two mode values: with mode at 1 a tap makes it 0, attaching the
            // student adapter and hiding the picker icon, since the month filter only reaches the
            // timetable request.
            mode = mode == MODE_STUDENT ? MODE_TIMETABLE : MODE_STUDENT;
            if(mode==MODE_STUDENT){
                rv_attendance_detail.setAdapter(studentAdapter);
                iv_data_picker.setVisibility(View.GONE);
            }else{
                rv_attendance_detail.setAdapter(timetableAdapter);
                iv_data_picker.setVisibility(View.VISIBLE);
            }
            // getData reads mode, so it has to run after the toggle to fetch the list that the
            // newly attached adapter shows.
            getData();
            switchModePopup.dismiss();
        });

        switchModePopup.setAnimationStyle(R.style.popupWindowPullUp);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // close the popup; ColorDrawable(0) has zero alpha, so that background is fully
        // transparent.
        switchModePopup.setFocusable(true);
        switchModePopup.setOutsideTouchable(true);
        switchModePopup.setBackgroundDrawable(new ColorDrawable(0));
        // The dismiss listener restores alpha 1.0, undoing the 0.5 dimming applied right after
        // showing, however the popup is closed.
        switchModePopup.setOnDismissListener(() -> backgroundAlpha(1.0f));
        switchModePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

}
