/*
 * Shows a paged list of the teacher's open-class applications, fetched ten at a time with the
 * login token. Pull-to-refresh resets page to 1 and load-more advances it before getData runs.
 * getData then replaces or extends applyList, which the adapter displays, and switches between the
 * list and the empty-state view. Tapping a row routes to the detail screen with that row's
 * applyId.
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
import com.cydeto.teacher.http.entity.resp.ClassTransactionBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ClassTransactionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassTransactionActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_class_transaction)
    SwipeRecyclerView rv_class_transaction;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Changed only in place, by clearing and appending, and handed to the adapter at construction;
     * row taps index into it by position.
     */
    private List<ClassTransactionBean.ClassTransaction> applyList = new ArrayList<>();
    private ClassTransactionAdapter transactionAdapter;
    /**
     * One-based page that the next getData requests. It moves before the request and is stepped
     * back when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_transaction;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        transactionAdapter = new ClassTransactionAdapter(applyList);
        transactionAdapter.setOnClickListener((view, position) -> {
            Routers.open(this, "cydeto_teacher://class_transaction_detail?applyId=" + applyList.get(position).applyId);
        });

        rv_class_transaction.setHasFixedSize(true);
        rv_class_transaction.setLayoutManager(new LinearLayoutManager(this));
        rv_class_transaction.setAdapter(transactionAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getOpenClassApplyList(UserManager.getInstance().getLoginToken(), page, 10)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Page 1 replaces the list, so a refresh drops old rows; later pages
                        // append.
                        if (page == 1) {
                            applyList.clear();
                        }
                        applyList.addAll(result.data.applyList);
                        transactionAdapter.notifyDataSetChanged();

                        // More pages are expected only after a full page: with a page size of 10,
                        // 10 items enable load-more and 7 items disable it.
                        refresh_layout.setEnableLoadMore(result.data.applyList.size() > 9);

                        ll_no_data.setVisibility(applyList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_class_transaction.setVisibility(applyList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. A failed page 3 leaves page at 2, and the retry
                        // requests 3. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // Both spinners are stopped here because RxJava does not call the completion
                    // callback after an error.
                    if (page > 1) {
                        page--;
                    }
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered in initView, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
