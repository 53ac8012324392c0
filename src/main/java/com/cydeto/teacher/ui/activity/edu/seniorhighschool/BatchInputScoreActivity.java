/*
 * Shows the score rows of one monthly exam in a two-column grid and submits them all back in one
 * request. initView reads the exam id from the launch intent and builds the adapter on
 * scoreModelList. getData appends the server's rows to that same list. The submit button sends
 * that same list object, so the adapter, the load and the save all share one list. A successful
 * submit closes the screen; any failure only shows a message.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.BatchScoreModel;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.BatchScoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The route passes monthExamId as an int extra, which initView reads under the same key.
 */
@Router(value = "batch_input_score", intParams = {"monthExamId"})
public class BatchInputScoreActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;

    // Exam whose rows getData requests; it is 0 when the launch intent carries no monthExamId
    // extra.
    private int monthExamId;
    private BatchScoreAdapter batchScoreAdapter;
    // The adapter is built on this list, so rows are added to it in place rather than by replacing
    // it; batchInputScore sends the same object.
    private List<BatchScoreModel> scoreModelList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_batch_input_score;
    }

    @Override
    protected void initView() {
        monthExamId = getIntent().getIntExtra("monthExamId", 0);
        // Uses dark status-bar icons where the device supports them, otherwise a gray status-bar
        // background.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Both clicks go to onClick below, which dispatches on the view id.
        RxView.setOnClickListeners(this, iv_back, tv_input);

        batchScoreAdapter = new BatchScoreAdapter(scoreModelList);
        // Shows two rows per line; fixed size means item changes do not resize the RecyclerView
        // itself.
        rv_student.setLayoutManager(new GridLayoutManager(this, 2));
        rv_student.setHasFixedSize(true);
        rv_student.setAdapter(batchScoreAdapter);
    }

    @Override
    protected void getData() {
        // Requests the exam's rows with the login token. On code 200 it appends them and refreshes
        // the grid, otherwise it shows the server's message; any thrown error is turned into a
        // message by HttpExceptionHandle.
        HttpRetrofit.getInstance().httpService
                .getExamBatchScore(UserManager.getInstance().getLoginToken(), monthExamId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Appends rather than replaces, so the list grows by each successful
                        // response.
                        scoreModelList.addAll(result.data);
                        batchScoreAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input:
                batchInputScore();
                break;
            default:
                break;
        }
    }

    // Refuses an empty list with a prompt, otherwise submits every row in one request behind a
    // loading indicator. The indicator is hidden on success, rejection and error alike. Only code
    // 200 closes the screen, so after a rejection the rows stay on screen and the user can submit
    // again.
    private void batchInputScore() {
        if (scoreModelList.isEmpty()) {
            showMessage("必须有一条记录");
        } else {
            showLoading();
            HttpRetrofit.getInstance().httpService
                    .batchInputScore(UserManager.getInstance().getLoginToken(), scoreModelList)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        hideLoading();
                        if (result.code == 200) {
                            showMessage("录入成功");
                            finish();
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    });

        }
    }
}
