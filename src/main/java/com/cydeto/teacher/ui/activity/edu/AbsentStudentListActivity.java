/*
 * Lists absent students ten per page, with pull-to-refresh and load-more. Tapping a row opens that
 * student's absence detail screen through the router. The page field is the shared state: refresh
 * resets it to 1, load-more increments it, and getData requests that page. On success getData
 * either replaces absentStudentList (page 1) or appends to it. A failed request rolls page back so
 * the next load-more asks for the same page again. initView wires the listeners and the adapter,
 * and getData overrides the base activity's fetch hook.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.AbsentStudentBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.AbsentStudentListAdapter;

import java.util.ArrayList;
import java.util.List;

@Router("absent_student_list")
public class AbsentStudentListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_absent_student_list)
    SwipeRecyclerView rv_absent_student_list;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private List<AbsentStudentBean.AbsentStudent> absentStudentList = new ArrayList<>();
    private AbsentStudentListAdapter absentStudentListAdapter;

    /**
     * One-based number of the page last requested. It is kept in step with the rows that
     * absentStudentList holds.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_absent_student_list;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);
        // Load-more and refresh both call getData; they differ only in the page value they set
        // first.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        absentStudentListAdapter = new AbsentStudentListAdapter(absentStudentList);
        // The tap position indexes absentStudentList directly, so it relies on the adapter showing
        // that list in the same order.
        absentStudentListAdapter.setOnClickListener((v,position)->{
            Routers.open(this,"cydeto_teacher://personage_absent_detail?studentId="+absentStudentList.get(position).studentId);
        });
        rv_absent_student_list.setHasFixedSize(true);
        rv_absent_student_list.setLayoutManager(new LinearLayoutManager(this));
        rv_absent_student_list.setAdapter(absentStudentListAdapter);
    }


    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getAbsentStudentList(UserManager.getInstance().getLoginToken(), page, 10)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // A refresh replaces the rows, while later pages append. For example,
                        // after pages 1 and 2 are loaded (20 rows), a pull-to-refresh clears them
                        // and shows the new first 10.
                        if (page == 1) absentStudentList.clear();
                        absentStudentList.addAll(result.data.absentStudentList);
                        absentStudentListAdapter.notifyDataSetChanged();

                        // A full page of 10 rows means more may exist, so load-more stays on; a
                        // page of 7 rows turns it off. When the total is an exact multiple of 10,
                        // load-more stays on until an empty page comes back.
                        refresh_layout.setEnableLoadMore(result.data.absentStudentList.size() > 9);
                    } else {
                        // Undoes the increment from onLoadMore so the failed page is requested
                        // again next time. Page 1 is never lowered.
                        if (page > 1) page--;
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // Both indicators are stopped here because the completion callback does not
                    // run after an error.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    if (page > 1) page--;
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    // Stops whichever indicator is spinning once the request finishes normally.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered for clicks.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
