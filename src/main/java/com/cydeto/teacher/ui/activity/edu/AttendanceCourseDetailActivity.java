/*
 * Shows the attendance details of one timetable entry: class name, class date, attended and absent
 * counts, and a list of students whose phone numbers can be dialled. initView reads the timetable
 * id from the launching intent and wires up the back button, the list adapter and pull-to-refresh.
 * getData sends the login token and that id, fills the header views, and refills the student list
 * that the adapter was given. Tapping a student row asks for the call permission and, once it is
 * granted, dials the number if it passes the phone-number check.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.AttendanceCourseDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AttendanceCourseDetailAdapter;
import com.cydeto.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤详情活动
 */
@Router(value = "attendance_course_detail", intParams = {"timeTableId"})
public class AttendanceCourseDetailActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_data_time)
    TextView tv_data_time;
    @BindView(R.id.tv_attendance_count)
    TextView tv_attendance_count;
    @BindView(R.id.tv_absent_count)
    TextView tv_absent_count;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_student)
    SwipeRecyclerView rv_attendance_student;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private AttendanceCourseDetailAdapter courseDetailAdapter;

    // The one list instance handed to the adapter in initView. getData clears and refills it
    // rather than assigning a new list, and the row click handler reads students from it by
    // adapter position.
    private List<AttendanceCourseDetailBean.AttendanceStudent> attendanceStudentList = new ArrayList<>();

    // Timetable entry whose attendance is loaded. It is set once in initView, sent with every
    // detail request, and stays 0 when the intent has no such extra.
    private int timeTableId;

    @Override
    protected int getLayout() {
        return R.layout.activity_attendance_course_detail;
    }

    @Override
    protected void initView() {
        // Devices that support a dark status-bar font get dark icons; other devices get a grey
        // status-bar colour instead. In both cases the toolbar is registered as the title bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // The route declares timeTableId as an int parameter, so it is read with getIntExtra, and
        // 0 is the fallback when it is absent.
        timeTableId = getIntent().getIntExtra("timeTableId", 0);
        RxView.setOnClickListeners(this, iv_back);
        courseDetailAdapter = new AttendanceCourseDetailAdapter(attendanceStudentList);
        courseDetailAdapter.setOnClickListener((view, position) -> {
            // Rows with a null or empty mobile do nothing at all, not even a permission request,
            // because TextUtils.isEmpty treats null as empty.
            if (!TextUtils.isEmpty(attendanceStudentList.get(position).mobile)) { //电话不为空
                //检查拨号权限
                AndPermission.with(AttendanceCourseDetailActivity.this)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(permissions -> {
                            // The number is validated only after the permission is granted. A
                            // non-empty but invalid number therefore still goes through the
                            // permission prompt and then shows the illegal-number message.
                            if (StringUtils.isPhoneNumber(attendanceStudentList.get(position).mobile)) {
                                PhoneUtils.dial(attendanceStudentList.get(position).mobile);
                            } else {
                                showMessage(getString(R.string.illegal_phone_number));
                            }
                        })
                        .onDenied(permissions -> showMessage(getString(R.string.call_phone_permission_denied))).start();
            }
        });
        // Pull-to-refresh reruns the same request; getData's error or completion callback stops
        // the indicator.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        rv_attendance_student.setHasFixedSize(true);
        rv_attendance_student.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_student.setAdapter(courseDetailAdapter);
    }

    @Override
    protected void getData() {

        // A response body with code 200 counts as success. Any other code only shows the server's
        // msg and leaves the header and rows as they were.
        HttpRetrofit.getInstance().httpService.getAttendanceCourseDetail(UserManager.getInstance().getLoginToken(), timeTableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        result -> {
                            if (result.code == 200) {
                                tv_class_name.setText(result.data.courseInfo);
                                tv_data_time.setText("上课时间:" + result.data.attendClassDate);
                                tv_attendance_count.setText("到勤:" + result.data.attendCount);
                                tv_absent_count.setText("缺勤:" + result.data.absentCount);
                                // Clearing before addAll replaces the previous rows instead of
                                // appending a second copy on each refresh; notifyDataSetChanged
                                // then redraws the whole list.
                                attendanceStudentList.clear();
                                attendanceStudentList.addAll(result.data.studentList);
                                courseDetailAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(result.msg);
                            }
                        },
                        throwable -> {
                            // The error path stops the refresh indicator itself, because in RxJava
                            // the completion callback does not run after an error.
                            refresh_layout.finishRefresh();
                            showMessage(HttpExceptionHandle.handleException(throwable).message);
                        },
                        () -> {
                            // Completion stops both the refresh and the load-more indicators.
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                );

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only iv_back is registered with RxView in initView, so it is the one id handled
            // here.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
