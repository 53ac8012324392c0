/*
 * Shows one student's absence record: a header with photo, name, phone number and a coloured
 * absence total, and a list of absent courses below it. initView reads the routed studentId,
 * styles the status bar, wires the back and phone clicks, and attaches an adapter that shares
 * courseList. getData fetches the record and rewrites both the header and courseList in place.
 * Pull-to-refresh calls getData again, and tapping the phone number asks for the call permission
 * before dialing.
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
import com.cydeto.teacher.http.entity.resp.AbsentDetailsBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.PersonageAbsentDetailAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The router registers this screen as personage_absent_detail and delivers studentId as an int
 * extra, which initView reads back.
 */
@Router(value = "personage_absent_detail", intParams = {"studentId"})
public class PersonageAbsentDetailActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_absent_count)
    TextView tv_absent_count;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_absent_detail)
    SwipeRecyclerView rv_absent_detail;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    // detailAdapter holds this same list, so getData clears and refills it instead of assigning a
    // new one, then notifies the adapter.
    private List<AbsentDetailsBean.AbsentCourse> courseList = new ArrayList<>();
    private PersonageAbsentDetailAdapter detailAdapter;
    private int studentId;

    @Override
    protected void initView() {
        // Falls back to 0 when the extra is absent, and that 0 is then sent as the student id.
        studentId = getIntent().getIntExtra("studentId", 0);
        // Uses dark status-bar icons where the device supports them; otherwise the status bar gets
        // the system dark grey colour instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // Clicks on both views are routed to onClick below.
        RxView.setOnClickListeners(this, iv_back, tv_phone_number);

        // Each pull reruns the whole request, and getData's error or completion callback stops the
        // refresh indicator.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        detailAdapter = new PersonageAbsentDetailAdapter(courseList);
        rv_absent_detail.setHasFixedSize(true);
        rv_absent_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_absent_detail.setAdapter(detailAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personage_absent_detail;
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService
                .getPersonageAbsentDetail(UserManager.getInstance().getLoginToken(), studentId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    // Only code 200 updates the screen. Any other code shows the server message
                    // and keeps the previous content, and the completion callback still ends the
                    // refresh.
                    if (httpResult.code == 200) {
                        RequestOptions requestOptions = new RequestOptions();
                        // This image is shown while the head picture loads.
                        requestOptions.placeholder(R.drawable.img_login_profile);

                        Glide.with(this).load(httpResult.data.personalDetail.studentHeadImg)
                                .apply(requestOptions).into(civ_head);
                        tv_name.setText(httpResult.data.personalDetail.studentName);
                        tv_phone_number.setText(httpResult.data.personalDetail.mobile);
                        String absentCount = String.valueOf(httpResult.data.personalDetail.absentCount);
                        // The label, count and suffix are coloured separately with end-exclusive
                        // ranges. For absentCount 12 the text 累计缺勤:12次 has eight characters: the
                        // first span is [0,4), the blue span [5,7) covers the two digits, and the
                        // last span [7,8) covers 次.
                        SpannableString span = new SpannableString("累计缺勤:" + absentCount + "次");
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文
                        // The end offset follows the digit count, so a three-digit total still has
                        // all its digits coloured.
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 5,
                                absentCount.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//数字
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), span.length() - 1,
                                span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//次
                        tv_absent_count.setText(span);

                        // The list is refilled in place so the adapter's reference stays valid.
                        courseList.clear();
                        courseList.addAll(httpResult.data.courseList);
                        detailAdapter.notifyDataSetChanged();
                    } else
                        showMessage(httpResult.msg);
                }, throwable -> {
                    // The indicator is stopped here because RxJava does not call the completion
                    // callback after an error.
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> refresh_layout.finishRefresh());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Dials whatever text the view shows, which is the mobile number once getData has
            // succeeded. A denied permission only shows a message.
            case R.id.tv_phone_number:
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(data -> PhoneUtils.dial(tv_phone_number.getText().toString()))
                        .onDenied(data -> showMessage(getString(R.string.call_phone_permission_denied)))
                        .start();
                break;

            default:
                break;
        }
    }
}
