/*
 * Shows a paged list of absent students with pull-to-refresh and load-more. initView wires the
 * refresh layout, builds the adapter on the shared absentStudentList and routes row taps to a
 * detail screen. getData requests the page held in the page field, ten rows at a time, and either
 * replaces or appends the rows before notifying the adapter. The refresh and load-more listeners
 * only move page and call getData, so page is the single state both paths share.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.AbsentStudentBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AbsentStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.cydeto.teacher.ui.activity
 * @Description: 缺课学生列表
 */
public class AbsentStudentListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rv_absent_student_list)
    SwipeRecyclerView rv_absent_student_list;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Backing list given to the adapter; it is changed in place with clear and addAll and never
     * reassigned, so the adapter keeps showing this same list.
     */
    private List<AbsentStudentBean.AbsentStudent> absentStudentList = new ArrayList<>();

    private AbsentStudentListAdapter absentStudentListAdapter;

    /**
     * One-based page index read by getData; load-more bumps it before the request and failures
     * roll it back so the same page is asked for again.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_absent_student_list;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Move to the next page before requesting; getData reads this field rather than
                // taking an argument.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page so getData clears the old rows instead of appending.
                page = 1;
                getData();
            }
        });

        absentStudentListAdapter = new AbsentStudentListAdapter(absentStudentList);

        absentStudentListAdapter.setOnClickListener((view, position) -> {
            // The position indexes absentStudentList directly, which matches the rows because the
            // adapter was built on that same list.
            Routers.open(AbsentStudentListActivity.this, "cydeto_teacher://personage_absent_detail?studentId=" + absentStudentList.get(position).studentId);
        });

        rv_absent_student_list.setHasFixedSize(true);
        rv_absent_student_list.setLayoutManager(new LinearLayoutManager(this));
        rv_absent_student_list.setAdapter(absentStudentListAdapter);
    }

    @Override
    protected void getData() {
        // Page size 10 here must stay in step with the "more than 9" check below, which decides
        // whether load-more stays enabled.
        HttpRetrofit.getInstance().httpService.getAbsentStudentList(UserManager.getInstance().getLoginToken(), page, 10).compose(HttpRetrofit.schedulersTransformer()).subscribe(
                result ->{
                    if (result.code == 200){
                        // The first page replaces everything; later pages append after the rows
                        // already shown.
                        if (page == 1){
                            absentStudentList.clear();
                        }

                        absentStudentList.addAll(result.data.absentStudentList);

                        absentStudentListAdapter.notifyDataSetChanged();

                        // A full page hints that more exist: 10 rows returned keeps load-more on,
                        // 7 rows returned turns it off.
                        refresh_layout.setEnableLoadMore(result.data.absentStudentList.size() > 9 ? true : false);
                    }else {
                        // Undo the increment made by onLoadMore so the next attempt retries the
                        // failed page; page never drops below 1.
                        if (page > 1){
                            page--;
                        }
                        showMessage(result.msg);
                    }
                },throwable -> {
                    if (page > 1){
                        page--;
                    }
                    // The completion callback does not run after an error, so the refresh and
                    // load-more animations are stopped here as well.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                },() -> {
                    // Successful requests stop the animations here, after the result handler has
                    // updated the list.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
