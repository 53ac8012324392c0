/*
 * Lists the teacher's attendance classes, filtered by a state that is sent to the server as 1
 * (all), 2 (in progress) or 3 (ended). Pull-to-refresh and the filter popup both call getData,
 * which replaces the list with the server result for the current state. The popup drops below the
 * toolbar, marks the current state, and on a pick updates state and the toolbar label before
 * reloading. Tapping a row opens the class detail screen with classId and the URL-encoded
 * className.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.AttendanceClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AttendanceClassListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择班级Activity
 */
@SuppressWarnings("ALL")
@Router("attendance_class_list")
public class AttendanceClassListActivity extends BaseActivity implements RxView.Action<View> {

    /**
     * These view fields are filled by AttendanceClassListActivity_ViewBinding before initView uses
     * them.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_class_list)
    SwipeRecyclerView rv_attendance_class_list;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;

    /**
     * Cleared and refilled in place on each successful load, never reassigned.
     */
    private List<AttendanceClass> attendanceClassList = new ArrayList<>();
    private AttendanceClassListAdapter attendanceClassListAdapter;
    /**
     * Non-null only while the filter popup is open; its dismiss listener sets it back to null.
     */
    private PopupWindow switchState;

    // 状态,1-全部;2-进行中;3-结束的
    private int state = 1; // 默认为全部

    @Override
    protected int getLayout() {
        return R.layout.activity_attendance_class_list;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_switch);

        // A pull reloads with the current state; the stream's error and completion paths end the
        // refresh animation.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());

        attendanceClassListAdapter = new AttendanceClassListAdapter(attendanceClassList);
        attendanceClassListAdapter.setOnClickListener((view, position) ->
                Routers.open(AttendanceClassListActivity.this, "cydeto_teacher://attendance_class_detail?classId=" + attendanceClassList.get(position).classId + "&className=" + Uri.encode(attendanceClassList.get(position).className)));

        rv_attendance_class_list.setHasFixedSize(true);
        rv_attendance_class_list.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_class_list.setAdapter(attendanceClassListAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getAttendanceClassList(UserManager.getInstance().getLoginToken(), state)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        attendanceClassList.clear();
                        attendanceClassList.addAll(result.data);
                        attendanceClassListAdapter.notifyDataSetChanged();
                        // With an empty result, the placeholder becomes VISIBLE and the recycler
                        // GONE; with rows it is the other way round.
                        ll_no_data.setVisibility(attendanceClassList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_attendance_class_list.setVisibility(attendanceClassList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        refresh_layout.finishRefresh();
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // An error skips the completion callback, so loading and refresh are stopped
                    // here too.
                    hideLoading();
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                    refresh_layout.finishRefresh();
                }, disposable -> showLoading());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                switchState();
                break;
        }
    }

    /**
     * Builds a new popup on each call, with one row per state and the current state's row
     * highlighted.
     */
    private void switchState() {
        @SuppressLint("InflateParams") LinearLayout popup = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_attendance_switch, null, false);

        TextView tv_all = popup.findViewById(R.id.tv_all);
        ImageView iv_all_icon = popup.findViewById(R.id.iv_all_icon);

        TextView tv_learning = popup.findViewById(R.id.tv_learning);
        ImageView iv_learning_icon = popup.findViewById(R.id.iv_learning_icon);

        TextView tv_over = popup.findViewById(R.id.tv_over);
        ImageView iv_over_icon = popup.findViewById(R.id.iv_over_icon);

        RelativeLayout rl_all = popup.findViewById(R.id.rl_all);
        RelativeLayout rl_learning = popup.findViewById(R.id.rl_learning);
        RelativeLayout rl_over = popup.findViewById(R.id.rl_over);

        // One listener serves all three rows and tells them apart by id, setting both the numeric
        // state and the matching toolbar label.
        View.OnClickListener onClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.rl_all:
                    state = 1;
                    tv_switch.setText(R.string.all);
                    break;
                case R.id.rl_learning:
                    state = 2;
                    tv_switch.setText(R.string.learning);
                    break;
                case R.id.rl_over:
                    state = 3;
                    tv_switch.setText(R.string.class_over);
                    break;
            }

            // Reloads even when the picked row matches the current state.
            getData();

            switchState.dismiss();
        };

        rl_all.setOnClickListener(onClickListener);
        rl_learning.setOnClickListener(onClickListener);
        rl_over.setOnClickListener(onClickListener);

        // Only the current row gets the highlight color and visible check icon; the others keep
        // their layout defaults.
        if (state == 1) {
            tv_all.setTextColor(ContextCompat.getColor(this, R.color.C0080FF));
            iv_all_icon.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            tv_learning.setTextColor(ContextCompat.getColor(this, R.color.C0080FF));
            iv_learning_icon.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            tv_over.setTextColor(ContextCompat.getColor(this, R.color.C0080FF));
            iv_over_icon.setVisibility(View.VISIBLE);
        }

        // Full width and a fixed 108dp high, converted to pixels for the current screen density.
        switchState = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(108));
        switchState.setOutsideTouchable(true);
        switchState.setOnDismissListener(() -> switchState = null);
        switchState.setContentView(popup);
        // Drops down directly below the toolbar.
        switchState.showAsDropDown(rl_toolBar);
    }
}
