/*
 * Shows a student's attendance in one class: a header with photo, name, phone number, total
 * sign-ins and a red absence total, with a list of attendance courses below. initView reads the
 * routed classId and studentId, wires clicks and pull-to-refresh, and attaches an adapter that
 * shares courseList. getData requests the detail for both ids and refills the header and
 * courseList. The running request is kept in detailDisposable so that a new load and onDestroy can
 * dispose it, and tapping the phone number dials once the call permission is granted.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.Manifest;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.AttendanceDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.PersonageAttendanceDetailAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The router passes classId and studentId as int extras, and both are sent with every detail
 * request.
 */
@Router(value = "personage_attendance_detail", intParams = {"classId", "studentId"})
public class PersonageAttendanceDetailActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_sign_count)
    TextView tv_sign_count;
    @BindView(R.id.tv_absent_count)
    TextView tv_absent_count;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_detail)
    SwipeRecyclerView rv_attendance_detail;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    // The adapter keeps this same list, so it is only cleared and refilled, never replaced.
    private List<AttendanceDetailBean.AttendanceCourse> courseList = new ArrayList<>();
    private PersonageAttendanceDetailAdapter attendanceDetailAdapter;
    private int studentId;
    private int classId;
    // Null until the first getData call. After that it holds the latest request, which may already
    // have finished.
    private Disposable detailDisposable;

    @Override
    protected void initView() {
        // A missing extra leaves 0 for either id, and that 0 is what gets sent.
        studentId = getIntent().getIntExtra("studentId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_phone_number);

        // Pulling reruns getData, and that request's error or completion callback stops the
        // refresh indicator.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        attendanceDetailAdapter = new PersonageAttendanceDetailAdapter(courseList);
        rv_attendance_detail.setHasFixedSize(true);
        rv_attendance_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_detail.setAdapter(attendanceDetailAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personage_attendance_detail;
    }

    @Override
    protected void getData() {
        // A successful response replaces the header and the course list. A non-200 code only shows
        // the server message, and the old content stays. A refresh replaces the request still
        // running.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        detailDisposable = HttpRetrofit.getInstance().httpService
                .getPersonageAttendanceDetail(UserManager.getInstance().getLoginToken(), studentId, classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    if (httpResult.code == 200) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_login_profile);

                        // The header fields come from personageAttendance, and the list comes from
                        // courseList in the same response.
                        Glide.with(this).load(httpResult.data.personageAttendance.studentHeadImg)
                                .apply(requestOptions).into(civ_head);
                        tv_name.setText(httpResult.data.personageAttendance.studentName);
                        tv_phone_number.setText(httpResult.data.personageAttendance.mobile);
                        // The sign-in total is plain text, while the absence total below is built
                        // from coloured spans.
                        tv_sign_count.setText("累计签到:" + httpResult.data.personageAttendance.attendCount + "次");
                        String absentCount = String.valueOf(httpResult.data.personageAttendance.absentCount);
                        // The ranges are end-exclusive. With absentCount 3 the text 累计缺勤:3次 has
                        // seven characters: [0,4) is grey, the red span [5,6) is the digit, and
                        // [6,7) is 次.
                        SpannableString span = new SpannableString("累计缺勤:" + absentCount + "次");
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#e0100d")), 5,
                                absentCount.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//数字
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), span.length() - 1,
                                span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//次
                        tv_absent_count.setText(span);

                        // The list is refilled in place so the adapter's reference stays valid.
                        courseList.clear();
                        courseList.addAll(httpResult.data.courseList);
                        attendanceDetailAdapter.notifyDataSetChanged();
                    } else
                        showMessage(httpResult.msg);
                }, throwable -> {
                    // After an error the completion callback does not run, so the indicator must
                    // also be stopped here.
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> refresh_layout.finishRefresh());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy means no response callback runs after this screen is
        // destroyed.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Requests CALL_PHONE at runtime and dials the text currently shown, which is the
            // mobile number after a successful load. A denial only shows a message.
            case R.id.tv_phone_number:
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(data -> PhoneUtils.dial(tv_phone_number.getText().toString()))
                        .onDenied(data -> showMessage("拨打电话权限已被禁用"))
                        .start();
                break;

            default:
                break;
        }
    }
}
