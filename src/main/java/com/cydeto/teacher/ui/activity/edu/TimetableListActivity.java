/*
 * Shows the teacher's timetable as a list of days, each holding its courses, and pages it by date
 * in both directions. The fields type and courseDate describe the next request together. Type 0
 * reloads from today, 1 loads more using the last shown day's date, and -1 refreshes using the
 * first shown day's date. The pull listeners set both fields, then call getData, which replaces,
 * appends or prepends the returned days. A RefreshCourseDetail event from EventBus resets to a
 * reload from today. Tapping a course opens its detail page through the router.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CourseDate;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TimetableListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课表
 */
@Router("timetable_list")
public class TimetableListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_timetable_list)
    RecyclerView rv_timetable_list;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private TimetableListAdapter timetableListAdapter;
    private List<CourseDate> courseDateList = new ArrayList<>();
    /**
     * Passed as the third argument of getTimetableList, so the server receives the same code.
     */
    private int type = 0;               // 0：加载首页，-1：刷新，1：加载更多
    /**
     * Anchor date sent with each request, in yyyy-MM-dd form produced by sdfYmd.
     */
    private String courseDate;
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayout() {
        return R.layout.activity_timetable_list;
    }

    @Override
    protected void initView() {
        // The first load anchors on today's date.
        courseDate = TimeUtils.getNowString(sdfYmd);
        // Paired with the unregister in onDestroy; refreshTimetable receives events only while
        // registered.
        EventBus.getDefault().register(this);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // 监听事件
        RxView.setOnClickListeners(this, iv_back);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                type = 1;
                // With no day shown yet there is nothing to anchor on, so today is used.
                if (courseDateList.isEmpty()) {
                    courseDate = TimeUtils.getNowString(sdfYmd);
                } else {
                    // Anchors on the last day in the list; with days A, B and C shown, load more
                    // sends C with type 1.
                    courseDate = courseDateList.get(courseDateList.size() - 1).courseDate;
                }
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                type = -1;
                if (courseDateList.isEmpty()) {
                    courseDate = TimeUtils.getNowString(sdfYmd);
                } else {
                    // Anchors on the first day in the list, because a refresh reply is inserted in
                    // front of it.
                    courseDate = courseDateList.get(0).courseDate;
                }
                getData();
            }
        });

        timetableListAdapter = new TimetableListAdapter(courseDateList);
        // groupIndex picks the day and childIndex the course within it; that course's classTableId
        // becomes the courseId query parameter of course_detail.
        timetableListAdapter.setOnClickListener((view, groupIndex, childIndex) -> {
            Routers.open(this, "cydeto_teacher://course_detail" +
                    "?courseId=" + courseDateList.get(groupIndex).courseList.get(childIndex).classTableId);
        });
        rv_timetable_list.setLayoutManager(new LinearLayoutManager(this));
        rv_timetable_list.setAdapter(timetableListAdapter);
    }

    @Override
    protected void getData() {
        // Both pull directions are enabled again before each request, and the reply may turn one
        // of them off.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        // Copied into a final local so the callback acts on the type this request was sent with,
        // even if a later pull changes the field first.
        final int reqType = type;
        HttpRetrofit.getInstance().httpService.getTimetableList(UserManager.getInstance().getLoginToken(), courseDate, type)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // 根据type类型，操作不同的列表逻辑
                        if (reqType == 0 || reqType == 1) {
                            // Type 0 clears the list first so a reload replaces it; type 1 keeps
                            // it and appends after the last day.
                            if (reqType == 0) {
                                courseDateList.clear();
                            }
                            courseDateList.addAll(result.data);
                            refresh_layout.finishLoadMore();
                            // More than two days in the reply keeps load more enabled; a reply of
                            // 2 days or fewer turns it off.
                            refresh_layout.setEnableLoadMore(result.data.size() > 2 ? true : false);
                        } else {
                            // Type -1 inserts the reply at index 0, so the fetched days come
                            // before those already shown.
                            courseDateList.addAll(0, result.data);
                            refresh_layout.finishRefresh();
                            refresh_layout.setEnableRefresh(result.data.size() > 2 ? true : false);
                        }
                        // The empty-state view and the list swap visibility depending on whether
                        // any day remains.
                        ll_no_data.setVisibility(courseDateList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_timetable_list.setVisibility(courseDateList.isEmpty() ? View.GONE : View.VISIBLE);
                        timetableListAdapter.notifyParentDataSetChanged(true);
                    } else {
                        // Both spinners are stopped because this path does not check which one is
                        // running.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops further events from reaching the finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs for each posted RefreshCourseDetail. It sets type 0 and today's date, so the reply
     * replaces all pages loaded so far.
     */
    @Subscribe
    public void refreshTimetable(EventProtocol.RefreshCourseDetail refreshCourseDetail) {
        // 刷新课表
        type = 0;
        courseDate = TimeUtils.getNowString(sdfYmd);
        getData();
    }

}
