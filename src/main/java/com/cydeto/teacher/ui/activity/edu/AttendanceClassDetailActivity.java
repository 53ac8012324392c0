/*
 * Shows one class's attendance as either a timetable list (mode 1, the default) or a student list
 * (mode 0), both in one recycler view whose adapter is swapped when the mode changes. initView
 * reads classId and className from the launching intent and builds both adapters over lists this
 * activity owns. getData fetches only the list for the current mode and refills it in place. The
 * more icon opens a bottom popup that flips mode and reloads. The month picker stores a "yyyy-MM"
 * string that only the timetable request sends. Tapping a row opens a per-student or per-course
 * detail screen through a router URL.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.annotation.SuppressLint;
import android.graphics.Color;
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

import com.github.mzule.activityrouter.annotation.Router;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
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
 * 某班级出勤记录列表
 */
@SuppressWarnings("ALL")
@Router(value = "attendance_class_detail", intParams = {"classId"})
public class AttendanceClassDetailActivity extends BaseActivity implements RxView.Action<View> {

    // These view fields are filled by AttendanceClassDetailActivity_ViewBinding, which looks each
    // id up under the window's decor view.
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_detail)
    SwipeRecyclerView rv_attendance_detail;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_data_picker)
    ImageView iv_data_picker;

    // Read from the "classId" extra, or 0 when absent. It is sent with both list requests and put
    // into every row's detail URL.
    private int classId;
    // Shown as the screen title, and null when the launching URL carried no className.
    private String className;
    // Month filter in "yyyy-MM" form, set only by the picker. It is null until a month is picked
    // and is sent only with the timetable request.
    private String data;

    // Both lists are cleared and refilled in place, never reassigned, and each refill is followed
    // by notifyDataSetChanged on its adapter.
    private List<AttendanceStudent> studentList = new ArrayList<>();
    private List<AttendanceTimetable> timetableList = new ArrayList<>();
    private AttendanceClassDetailStudentAdapter studentAdapter;
    private AttendanceClassDetailTimetableAdapter timetableAdapter;
    // Holds the most recently opened mode popup so its own listeners can dismiss it. It is
    // replaced on every open.
    private PopupWindow switchModePopup;
    private int mode = 1; // 0表示学生列表，1表示课程列表，默认先是课程列表

    @Override
    protected int getLayout() {
        return R.layout.activity_attendance_class_detail;
    }

    @Override
    protected void initView() {
        // Where dark status-bar text is supported the bar keeps dark icons; otherwise the bar is
        // colored gray instead. Either way, titleBar keeps rl_toolBar clear of the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        classId = getIntent().getIntExtra("classId", 0);
        className = getIntent().getStringExtra("className");

        tv_title.setText(className);

        // Clicks on these three views arrive in onClick, which tells them apart by view id.
        RxView.setOnClickListeners(this, iv_back, iv_more, iv_data_picker);

        studentAdapter = new AttendanceClassDetailStudentAdapter(studentList);
        // position indexes studentList, the same list the adapter was built over, so the tapped
        // row maps to its studentId.
        studentAdapter.setOnClickListener((view, position) -> {
            Routers.open(AttendanceClassDetailActivity.this, "cydeto_teacher://personage_attendance_detail?classId=" + classId + "&studentId=" + studentList.get(position).studentId);
        });

        timetableAdapter = new AttendanceClassDetailTimetableAdapter(timetableList);
        // The timetable entry's classTableId is passed as the timeTableId parameter of the course
        // detail route.
        timetableAdapter.setOnClickListener((view, position) -> {
            Routers.open(AttendanceClassDetailActivity.this, "cydeto_teacher://attendance_course_detail?timeTableId=" + timetableList.get(position).classTableId);
        });

        rv_attendance_detail.setHasFixedSize(true);
        rv_attendance_detail.setLayoutManager(new LinearLayoutManager(this));

        // This must agree with mode, because getData fills only the list for the current mode.
        if (mode == 0) rv_attendance_detail.setAdapter(studentAdapter);
        else rv_attendance_detail.setAdapter(timetableAdapter);
    }

    @Override
    protected void getData() {
        if (mode == 1) {
            HttpRetrofit.getInstance().httpService.getAttendanceDetailTimetable(UserManager.getInstance().getLoginToken(), classId, data)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Any code other than 200 only shows the server message and leaves the old
                        // rows on screen.
                        if (result.code == 200) {
                            timetableList.clear();
                            timetableList.addAll(result.data);
                            timetableAdapter.notifyDataSetChanged();
                            // With an empty result, the placeholder becomes VISIBLE and the
                            // recycler GONE; with one or more rows it is the other way round, so
                            // exactly one of them shows.
                            ll_no_data.setVisibility(timetableList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_attendance_detail.setVisibility(timetableList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        // An error ends the stream without onComplete, so loading and refresh must
                        // be stopped here as well.
                        hideLoading();
                        refresh_layout.finishRefresh();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> {
                        refresh_layout.finishRefresh();
                        hideLoading();
                    }, disposable -> showLoading());
        } else {
            // Student mode sends only classId; the month in data plays no part here.
            HttpRetrofit.getInstance().httpService.getAttendanceStudentList(UserManager.getInstance().getLoginToken(), classId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            studentList.clear();
                            studentList.addAll(result.data);
                            studentAdapter.notifyDataSetChanged();
                            ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_attendance_detail.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        refresh_layout.finishRefresh();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                        hideLoading();
                    }, () -> {
                        refresh_layout.finishRefresh();
                        hideLoading();
                    }, disposable -> showLoading());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the mode-switch popup, using the tapped icon to find the window to show in.
            case R.id.iv_more:
                switchMode(view);
                break;
            case R.id.iv_data_picker:
                pickerData();
                break;
        }
    }

    // Offers year and month only, from January 2015 up to now, starting at the current date. A
    // pick in the fifth month, for example, becomes "<year>-05" in data, and the list is then
    // reloaded.
    private void pickerData() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months count from 0, so 0 is January; the day and time of startDate keep their
        // current values.
        startDate.set(Calendar.YEAR, 2015);
        startDate.set(Calendar.MONTH, 0);

        Calendar selectedDate = Calendar.getInstance();

        new TimePickerBuilder(this, (date, v) -> {
            // getData reads data only in mode 1, and the picker icon is hidden whenever mode is 0.
            data = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
            getData();
        }).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .build()
                .show();
    }

    /**
     * 切换模式
     */
    private void switchMode(View view) {
        // Inflated without a parent; the PopupWindow size set below gives the root its layout
        // size.
        @SuppressLint("InflateParams") RelativeLayout popup = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_switch_attendance_detail, null, false);

        TextView tv_title = popup.findViewById(R.id.tv_title);
        TextView tv_switch = popup.findViewById(R.id.tv_switch);
        // The title names the current view and the switch button names the other one. For example,
        // mode 0 shows the student title and offers the timetable view.
        if (mode == 0) {
            tv_title.setText(R.string.attendance_detail_student);
            tv_switch.setText(R.string.switch_to_attendance_timetable_detail);
        } else {
            tv_title.setText(R.string.attendance_detail_timetable);
            tv_switch.setText(R.string.switch_to_attendance_student_detail);
        }

        // Full width, with height fitted to the content. A new window is built on every open.
        switchModePopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switchModePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        switchModePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Cancel only closes the popup; mode and the list are unchanged.
        popup.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> switchModePopup.dismiss());
        popup.findViewById(R.id.tv_switch).setOnClickListener(view1 -> {
            // The mode flips between 0 and 1, and the adapter is swapped before getData so that
            // the list being refilled is the one on screen.
            mode = mode == 0 ? 1 : 0;

            if (mode == 0) {
                rv_attendance_detail.setAdapter(studentAdapter);
                iv_data_picker.setVisibility(View.GONE);
            } else {
                rv_attendance_detail.setAdapter(timetableAdapter);
                iv_data_picker.setVisibility(View.VISIBLE);
            }

            // Reloads even if the newly shown list was loaded before, so the switched view always
            // reflects the server.
            getData();

            switchModePopup.dismiss();
        });

        switchModePopup.setAnimationStyle(R.style.popupWindowPullUp);
        // With focus, outside touch and a background drawable set, a tap outside or the back key
        // dismisses the popup; the transparent drawable adds no visible background.
        switchModePopup.setFocusable(true);
        switchModePopup.setOutsideTouchable(true);
        switchModePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores full opacity on every dismiss path (cancel, switch or outside tap), undoing the
        // 0.5 dimming applied after showing.
        switchModePopup.setOnDismissListener(() -> backgroundAlpha(1f));

        // Shown at the bottom of the window that holds the tapped view.
        switchModePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        backgroundAlpha(0.5f);
    }
}
