/*
 * Shows attendance for one timetable entry: a header with the course, class time and
 * attendance/absence counts, and a list of students where tapping one dials their phone. initView
 * reads the entry id from the launching intent and builds the adapter over attendanceStudentList.
 * getData sends the id with the login token, then clears and refills that same list, so a
 * notifyDataSetChanged call is enough to redraw it. Pull-to-refresh calls getData again, and the
 * request's error or completion callback ends the refresh animation. The back icon closes the
 * screen through onClick.
 */
package com.cydeto.teacher.ui.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.AttendanceCourseDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AttendanceCourseDetailAdapter;
import com.cydeto.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Id sent with the detail request; it is 0 when the launching intent has no "timeTableId"
     * extra.
     */
    private int timeTableId;
    private AttendanceCourseDetailAdapter courseDetailAdapter;
    /**
     * The adapter and the tap handler hold this same instance, so it is only changed in place and
     * never reassigned.
     */
    private List<AttendanceCourseDetailBean.AttendanceStudent> attendanceStudentList=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_attendance_course_detail;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        timeTableId = getIntent().getIntExtra("timeTableId",0);
        RxView.setOnClickListeners(this,iv_back);
        courseDetailAdapter=new AttendanceCourseDetailAdapter(attendanceStudentList);
        // Tapping a student dials their phone number once the call permission is granted
        courseDetailAdapter.setOnClickListener((view, position) -> {
            // A null or empty mobile skips the permission request entirely, so the tap does
            // nothing.
            if(!TextUtils.isEmpty(attendanceStudentList.get(position).mobile)){
                AndPermission.with(AttendanceCourseDetailActivity.this)
                        .runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(permissions -> {
                            // The entry is read from the list again inside the callback, after the
                            // permission result; a value that fails the phone-number check shows a
                            // message instead of dialing.
                            if(StringUtils.isPhoneNumber(attendanceStudentList.get(position).mobile)){
                                PhoneUtils.dial(attendanceStudentList.get(position).mobile);
                            }else{
                                showMessage(getString(R.string.illegal_phone_number));
                            }
                        })
                        .onDenied(permissions -> {
                            showMessage(getString(R.string.call_phone_permission_denied));
                        })
                        .start();
            }
        });
        // Pull-to-refresh sends the same request again for the same timeTableId.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself.
        rv_attendance_student.setHasFixedSize(true);
        rv_attendance_student.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_student.setAdapter(courseDetailAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getAttendanceCourseDetail(UserManager.getInstance().getLoginToken(),timeTableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(data -> {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the current header and list as they are.
                    if (data.code == 200) {
                        tv_class_name.setText(data.data.courseInfo);
                        // Each header line is a fixed label followed by the server value; for
                        // example, an attendCount of 25 shows the label followed by 25.
                        tv_data_time.setText("上课时间:"+data.data.attendClassDate);
                        tv_attendance_count.setText("到勤:"+data.data.attendCount);
                        tv_absent_count.setText("缺勤:"+data.data.absentCount);

                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending them.
                        attendanceStudentList.clear();
                        attendanceStudentList.addAll(data.data.studentList);

                        courseDetailAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(data.msg);
                    }
                },throwable -> {
                    // RxJava calls either onError or onComplete, never both, so the refresh has to
                    // be finished here as well as in the completion callback.
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                },() -> {
                    // Ends both refresh and load-more, whichever gesture started the request.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Override
    public void onClick(View view) {
        // iv_back is the only view registered in initView, so it is the only case.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
