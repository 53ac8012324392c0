/*
 * Shows one student's attendance for a class: the activity reads the student and class ids from
 * its launching Intent, fetches the record over HTTP, and fills a profile header and a course
 * list. initView wires the views, the click handlers and pull-to-refresh. getData, which also runs
 * on each pull, sends the request and refills the shared courseList in place, so the adapter built
 * around that same list shows the new rows. Only one request is live at a time through
 * detailDisposable, which onDestroy disposes again. Tapping the phone number asks for the call
 * permission before dialing it.
 */
package com.cydeto.teacher.ui.activity;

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

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.AttendanceDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.PersonageAttendanceDetailAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class PersonageAttendanceDetailActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_detail)
    SwipeRecyclerView rv_attendance_detail;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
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
    /**
     * Backing list handed to the adapter once in initView; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<AttendanceDetailBean.AttendanceCourse> courseList;
    private PersonageAttendanceDetailAdapter attendanceDetailAdapter;
    /**
     * Both ids come from the Intent extras and fall back to 0 when an extra is absent; getData
     * sends them as they are.
     */
    private int studentId;
    private int classId;
    /**
     * Handle of the request in flight, kept so that a new refresh or onDestroy can cancel it.
     */
    private Disposable detailDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_personage_attendance_detail;
    }

    @Override
    protected void initView() {
        studentId = getIntent().getIntExtra("studentId", 0);
        classId = getIntent().getIntExtra("classId", 0);

        courseList = new ArrayList<>();

        // 设置沉浸状态栏
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // 设置单击事件
        RxView.setOnClickListeners(this, iv_back, tv_phone_number);
        // 设置下拉刷新事件
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        // 设置课程表的适配器
        attendanceDetailAdapter = new PersonageAttendanceDetailAdapter(courseList);
        rv_attendance_detail.setHasFixedSize(true);
        rv_attendance_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_detail.setAdapter(attendanceDetailAdapter);
    }

    @Override
    protected void getData() {
        // studentId and classId are set in initView, so this must run after it.
        String loginToken = UserManager.getInstance().getLoginToken();
        // A refresh replaces the request still running.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        detailDisposable = HttpRetrofit.getInstance().httpService.getPersonageAttendanceDetail(loginToken, studentId, classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Any code other than 200 only shows the server message; the header and the
                    // list keep their previous contents.
                    if (result.code == 200) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_login_profile);
                        Glide.with(this).load(result.data.personageAttendance.studentHeadImg)
                                .apply(requestOptions)
                                .into(civ_head);
                        tv_name.setText(result.data.personageAttendance.studentName);
                        tv_phone_number.setText(result.data.personageAttendance.mobile);
                        tv_sign_count.setText("累计签到:" + result.data.personageAttendance.attendCount + "次");
                        String absentCount = String.valueOf(result.data.personageAttendance.absentCount);
                        // Worked example: absentCount 12 gives "累计缺勤:12次", length 8. The first
                        // span covers indices 0 to 3, the label without the colon at index 4. The
                        // second covers 5 to 6, the digits, because the label with its colon is
                        // five characters long. The third covers index 7, the trailing 次.
                        SpannableString spanStr = new SpannableString("累计缺勤:" + absentCount + "次");
                        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#e0100d")), 5, absentCount.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), spanStr.length() - 1, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_absent_count.setText(spanStr);

                        // Refilling in place rather than assigning a new list keeps the adapter
                        // bound to the data it renders.
                        courseList.clear();
                        courseList.addAll(result.data.courseList);
                        attendanceDetailAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> {
                    // The refresh is finished on both error and completion, so the pull indicator
                    // stops either way; a successful response ends through the completion
                    // callback.
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(e).message);
                }, () -> refresh_layout.finishRefresh());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from touching the views of a
        // destroyed activity.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone_number:
                // Dialing waits for the runtime CALL_PHONE grant; a denial only shows a message,
                // and nothing is dialed.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
                        .onGranted(data -> {
                            // The number is read back from the TextView, so it is whatever the
                            // last successful load put there.
                            PhoneUtils.dial(tv_phone_number.getText().toString());
                        })
                        .onDenied(data -> {
                            showMessage("拨打电话权限已被禁用");
                        })
                        .start();
                break;
            default:
                break;
        }
    }
}
