/*
 * Lists exams waiting to be published and opens the detail page for a tapped exam. getData does
 * nothing. getWaitPublish runs on every onResume and on pull-to-refresh, requests exams with
 * status 1, replaces examList in place and switches between the list and the empty view. Because
 * the load is tied to onResume, returning from the detail screen, where an exam can be deleted,
 * shows the current list.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Exam;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ExamAdapter;

import java.util.ArrayList;
import java.util.List;

/*
待发布的考试
 */

@Router("exam_wait_publish")
public class ExamWaitPublishActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_wait_publish)
    RecyclerView rv_wait_publish;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;//无数据

    private ExamAdapter examAdapter;
    private List<Exam> examList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_exam_wait_publish;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Back is the only clickable view handed to onClick.
        RxView.setOnClickListeners(this, iv_back);
        //刷新
        refresh_layout.setOnRefreshListener(refreshLayout -> getWaitPublish());
        examAdapter = new ExamAdapter(examList);
        // Opens the exam_detail route with the id of the exam at the tapped position.
        examAdapter.setOnClickListener((view, position) -> {
            //打开考试详情
            Routers.open(this, "cydeto_teacher://exam_detail?examId=" + examList.get(position).id);
        });
        rv_wait_publish.setHasFixedSize(true);
        rv_wait_publish.setLayoutManager(new LinearLayoutManager(this));
        rv_wait_publish.setAdapter(examAdapter);
    }

    /**
     * Loading is left to onResume, which also runs on first display, so nothing happens here.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getWaitPublish();
    }

    /**
     * 获取待发布考试列表
     */
    private void getWaitPublish() {
        // Status 1 matches the pending state that ExamDetailActivity labels 待发布.
        HttpRetrofit.getInstance().httpService.getExamList(UserManager.getInstance().getLoginToken(), 1)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    // Stops the pull spinner in both callbacks. On a non-200 code the old list
                    // stays on screen.
                    refresh_layout.finishRefresh();
                    if (httpResult.code == 200) {
                        examList.clear();
                        examList.addAll(httpResult.data);
                        examAdapter.notifyDataSetChanged();
                        ll_no_data.setVisibility(examList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_wait_publish.setVisibility(examList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        showMessage(httpResult.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View v) {
        // Back is the only view wired to this handler, so any other id is ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
