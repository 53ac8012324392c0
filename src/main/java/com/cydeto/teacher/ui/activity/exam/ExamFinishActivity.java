/*
 * Lists ended exams grouped by month, with pull-to-refresh and a class filter. getFinishedExam
 * requests exams with status 3, optionally narrowed to one class id. It replaces examMonthList in
 * place and switches between the list and the empty view. getData calls it with no class, so a
 * pull-to-refresh drops any filter picked earlier. The filter popup, anchored under the toolbar,
 * reloads with the chosen class. Tapping an exam opens the exam_detail route with its id.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.FinishExamMonth;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ExamFinishedAdapter;
import com.cydeto.teacher.ui.popup.ExamFinishedFilterPopup;
import com.cydeto.teacher.ui.popup.callback.PickerExamClassCallback;

import java.util.ArrayList;
import java.util.List;

/*
已结束的考试页面
 */

@Router("exam_finished")
public class ExamFinishActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_exams)
    RecyclerView rv_exams;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;//无数据

    /**
     * Each entry is one month group holding its own examList. The click handler indexes first by
     * group, then within the group.
     */
    private List<FinishExamMonth> examMonthList = new ArrayList<>();
    private ExamFinishedAdapter examFinishedAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_exam_finish;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, iv_filter);
        //刷新
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        examFinishedAdapter = new ExamFinishedAdapter(examMonthList);
        // parentPosition selects the month group and childPosition the exam within it. For
        // example, (1, 0) opens the first exam of the second group.
        examFinishedAdapter.setOnClickListener((view, parentPosition, childPosition) -> {
            //打开考试详情
            Routers.open(this, "cydeto_teacher://exam_detail?examId=" +
                    examMonthList.get(parentPosition).examList.get(childPosition).id);
        });
        rv_exams.setLayoutManager(new LinearLayoutManager(this));
        rv_exams.setAdapter(examFinishedAdapter);
    }

    @Override
    protected void getData() {
        // Passing null instead of a class id means the list is not narrowed to one class.
        getFinishedExam(null);
    }

    /**
     * 获取已结束的考试
     *
     * @param classId 班级id
     */
    private void getFinishedExam(String classId) {
        HttpRetrofit.getInstance().httpService.getFinishedExam(UserManager.getInstance().getLoginToken(), 3, classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    // Refresh is finished in both callbacks so the pull spinner stops even on
                    // failure. A non-200 response keeps the previous list.
                    refresh_layout.finishRefresh();
                    if (httpResult.code == 200) {
                        examMonthList.clear();
                        examMonthList.addAll(httpResult.data);
                        examFinishedAdapter.notifyParentDataSetChanged(true);
                        // The empty view and the list are toggled as a pair, so exactly one of
                        // them is visible after each successful load.
                        ll_no_data.setVisibility(examMonthList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_exams.setVisibility(examMonthList.isEmpty() ? View.GONE : View.VISIBLE);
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
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                //筛选
                filterClass();
                break;
        }
    }

    private void filterClass() {
        new XPopup.Builder(this)
                .setPopupCallback(new PickerExamClassCallback() {
                    @Override
                    public void onSelectClass(int classId, String className) {
                        getFinishedExam(String.valueOf(classId));
                    }
                })
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .maxHeight(SizeUtils.dp2px(200))
                .atView(rl_toolBar)
                .asCustom(new ExamFinishedFilterPopup(this))
                .show();
    }
}
