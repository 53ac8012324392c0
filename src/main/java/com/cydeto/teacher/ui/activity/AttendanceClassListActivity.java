/*
 * Lists the teacher's attendance classes, filtered by a numeric state, and opens a class's
 * attendance detail on tap. A dropdown popup under the toolbar sets state to 1, 2 or 3, relabels
 * the switch text and refetches, and pull-to-refresh refetches with the current state. Each
 * response replaces the shared list's contents in place and toggles between the empty-state view
 * and the list.
 */
package com.cydeto.teacher.ui.activity;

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

import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.AttendanceClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AttendanceClassListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttendanceClassListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_switch)
    TextView tv_switch;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_attendance_class_list)
    SwipeRecyclerView rv_attendance_class_list;

    private List<AttendanceClass> attendanceClassList = new ArrayList<>();
    private AttendanceClassListAdapter attendanceClassListAdapter;
    /**
     * Holds the popup only while it is shown; its dismiss listener sets this field back to null.
     */
    private PopupWindow switchState;
    /**
     * Sent as the filter in each request; the popup pairs 1 with R.string.all, 2 with
     * R.string.learning and 3 with R.string.class_over, and highlights the row matching the
     * current value.
     */
    private int state=1; // 默认查询全部班级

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

        // Pull-to-refresh reuses getData with the current state, and every callback path of that
        // request ends the refresh animation.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        attendanceClassListAdapter = new AttendanceClassListAdapter(attendanceClassList);
        attendanceClassListAdapter.setOnClickListener((view, i) -> {
            // The class name is percent-encoded so spaces, ampersands or non-ASCII characters
            // cannot split or break the query string; the numeric class id goes in as is.
            Routers.open(this, "cydeto_teacher://attendance_class_detail?classId=" + attendanceClassList.get(i).classId
            +"&className="+Uri.encode(attendanceClassList.get(i).className));
        });

        rv_attendance_class_list.setHasFixedSize(true);
        rv_attendance_class_list.setLayoutManager(new LinearLayoutManager(this));
        rv_attendance_class_list.setAdapter(attendanceClassListAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getAttendanceClassList(UserManager.getInstance().getLoginToken(), state)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(attendanceClassResp -> {
                    // The list's contents are replaced, not the list object, because the adapter
                    // keeps the same reference.
                    if (attendanceClassResp.code == 200) {
                        attendanceClassList.clear();
                        attendanceClassList.addAll(attendanceClassResp.data);
                        attendanceClassListAdapter.notifyDataSetChanged();

                        ll_no_data.setVisibility(attendanceClassList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_attendance_class_list.setVisibility(attendanceClassList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // A non-200 code leaves the current rows in place and only shows the
                        // server message.
                        refresh_layout.finishRefresh();
                        showMessage(attendanceClassResp.msg);
                    }
                }, throwable -> {
                    // The completion callback does not run after an error, so loading and refresh
                    // are stopped here.
                    hideLoading();
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                    refresh_layout.finishRefresh();
                }, disposable -> {
                    // Runs on subscribe, so the loading indicator is up before the request goes
                    // out.
                    showLoading();
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                switchState();
                break;
            default:
                break;
        }
    }

    private void switchState() {
        LinearLayout popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_attendance_switch, null, false);
        TextView tv_all = popView.findViewById(R.id.tv_all);
        ImageView iv_all_icon = popView.findViewById(R.id.iv_all_icon);
        TextView tv_learning = popView.findViewById(R.id.tv_learning);
        ImageView iv_learning_icon = popView.findViewById(R.id.iv_learning_icon);
        TextView tv_over = popView.findViewById(R.id.tv_over);
        ImageView iv_over_icon = popView.findViewById(R.id.iv_over_icon);

        RelativeLayout rl_all = popView.findViewById(R.id.rl_all);
        RelativeLayout rl_learning = popView.findViewById(R.id.rl_learning);
        RelativeLayout rl_over = popView.findViewById(R.id.rl_over);

        // One listener serves all three rows: it sets state and the label from the tapped row's
        // id, refetches, then dismisses; the dismiss listener nulls switchState only afterwards,
        // so the field is still set when dismiss is called here.
        View.OnClickListener clickListener = view -> {
            switch (view.getId()) {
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
                default:
                    break;
            }
            getData();
            switchState.dismiss();
        };
        rl_all.setOnClickListener(clickListener);
        rl_learning.setOnClickListener(clickListener);
        rl_over.setOnClickListener(clickListener);

        // The highlight reflects state at the moment the popup opens; a fresh popup is inflated
        // each time, so no earlier highlight carries over.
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

        // The popup is full width with a fixed height of 108 dp, converted to pixels for the
        // device density, and drops down directly under the toolbar.
        switchState = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(108));
        switchState.setOutsideTouchable(true);
        switchState.setOnDismissListener(() -> switchState = null);
        switchState.setContentView(popView);
        switchState.showAsDropDown(rl_toolBar);
    }

}
