/*
 * Pages through the teacher's timetable, grouped by date, starting from today. Each request sends
 * an anchor date, courseDate, and a direction, type. Type 0 loads from today and replaces the
 * list, 1 (load more) anchors at the last loaded date and appends, and -1 (pull to refresh)
 * anchors at the first loaded date and prepends. The type is captured when the request is made and
 * passed to timetableNext, which chooses replace, append or prepend from it. A RefreshCourseDetail
 * event resets to type 0 and today, and tapping a course opens course_detail.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.entity.resp.CourseDate;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TimetableListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router("timetable_list")
public class TimetableListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_timetable_list)
    RecyclerView rv_timetable_list;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Produces the year-month-day strings used as anchor dates.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Direction of the next request: 0 for the first load or a reset, 1 for load more, -1 for
     * refresh. It keeps its last value until a gesture or event sets it.
     */
    private int type = 0;
    /**
     * Anchor date sent to the server. It is today on the first load and after a reset; otherwise
     * it is an edge date of the loaded list.
     */
    private String courseDate;
    private List<CourseDate> courseDateList = new ArrayList<>();
    private TimetableListAdapter timetableListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_timetable_list;
    }

    @Override
    protected void initView() {
        courseDate = TimeUtils.getNowString(sdfYmd);
        EventBus.getDefault().register(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list the anchor falls back to today; otherwise it is the last
                // group's date, so loading continues past what is shown.
                type = 1;
                if (courseDateList.isEmpty()) {
                    courseDate = TimeUtils.getNowString(sdfYmd);
                } else {
                    courseDate = courseDateList.get(courseDateList.size() - 1).courseDate;
                }
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh anchors at the first group's date, or at today when nothing is loaded
                // yet.
                type = -1;
                if (courseDateList.isEmpty()) {
                    courseDate = TimeUtils.getNowString(sdfYmd);
                } else {
                    courseDate = courseDateList.get(0).courseDate;
                }
                getData();
            }
        });
        timetableListAdapter = new TimetableListAdapter(courseDateList);
        timetableListAdapter.setOnClickListener((view, parentIndex, childIndex) -> {
            // parentIndex picks the date group and childIndex the course inside it. That course's
            // classTableId goes into the URL as courseId.
            Routers.open(this, "cydeto_teacher://course_detail?courseId=" + courseDateList.get(parentIndex).courseList.get(childIndex).classTableId);
        });
        rv_timetable_list.setLayoutManager(new LinearLayoutManager(this));
        rv_timetable_list.setAdapter(timetableListAdapter);
    }

    @Override
    protected void getData() {
        // Both gestures are re-enabled before every request; timetableNext may switch one off
        // again depending on how many groups return.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadMore(true);
        // Captured so the response is handled for the type it was requested with, even if a later
        // gesture changes type before it returns.
        final int reqType = type;
        HttpRetrofit.getInstance().httpService.getTimetableList(UserManager.getInstance().getLoginToken(), courseDate, type)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> timetableNext(result, reqType), this::timetableError);
    }

    private void timetableNext(HttpResult<List<CourseDate>> result, int type) {
        if (result.code == 200) {
            if (type == 0 || type == 1) { // 加载（type == 0是第一次进这个页面，type == 1是loadMore）
                // Only type 0 clears first, so a load more (type 1) appends after the existing
                // groups.
                if (type == 0) {
                    courseDateList.clear();
                }
                courseDateList.addAll(result.data);
                refresh_layout.finishLoadMore();
                // Load more stays enabled only when more than two date groups came back. For
                // example, a response of 2 groups disables it, and 3 keeps it on.
                refresh_layout.setEnableLoadMore(result.data.size() > 2);
            } else {
                courseDateList.addAll(0, result.data);  // 刷新时把数据添加到整个列表的最前面
                refresh_layout.finishRefresh();
                // Likewise, refresh stays enabled only when this page held more than two groups.
                refresh_layout.setEnableRefresh(result.data.size() > 2);
            }

            // The no-data layout appears only when the whole list, not just this page, is empty.
            ll_no_data.setVisibility(courseDateList.isEmpty() ? View.VISIBLE : View.GONE);
            rv_timetable_list.setVisibility(courseDateList.isEmpty() ? View.GONE : View.VISIBLE);

            // The adapter is told to redraw after any of the three kinds of update.
            timetableListAdapter.notifyParentDataSetChanged(true);
        } else {
            // Both indicators are finished because this path does not check which gesture started
            // the request; the list stays unchanged.
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            showMessage(result.msg);
        }
    }

    private void timetableError(Object o) {
        // A failure likewise stops both refresh and load-more indicators before its message is
        // shown.
        HttpExceptionHandle ex = HttpExceptionHandle.handleException(o);
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        showMessage(ex.message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refreshTimetable(EventProtocol.RefreshCourseDetail refreshCourseDetail) {
        // Resets to a full reload from today; type 0 makes timetableNext clear the list before
        // adding the result.
        type = 0;
        courseDate = TimeUtils.getNowString(sdfYmd);
        getData();
    }
}
