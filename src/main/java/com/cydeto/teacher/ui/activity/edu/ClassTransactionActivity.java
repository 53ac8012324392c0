/*
 * Shows a paged list of open-class applications for the logged-in teacher, with pull-to-refresh
 * and load-more. initView sets up the status bar, the back button, the refresh listeners and an
 * adapter over applyList. getData requests the page held in page, ten items at a time, and then
 * either replaces or appends to applyList. page is shared state: refresh resets it to 1, load-more
 * increments it before fetching, and a failed fetch steps it back so the next attempt asks for the
 * same page again. Tapping a row opens the detail screen through a routed URL carrying that row's
 * applyId.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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
import com.cydeto.teacher.http.entity.resp.ClassTransactionBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ClassTransactionAdapter;

import java.util.ArrayList;
import java.util.List;

@Router("class_transaction")
public class ClassTransactionActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_class_transaction)
    SwipeRecyclerView rv_class_transaction;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private ClassTransactionAdapter transactionAdapter;
    /**
     * This list is shared with the adapter by reference. getData changes it in place and then
     * notifies the adapter, so the field must not be reassigned.
     */
    private List<ClassTransactionBean.ClassTransaction> applyList = new ArrayList<>();
    /**
     * The 1-based number of the page most recently requested.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_transaction;
    }

    @Override
    protected void initView() {
        // 状态栏
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Devices that support dark status-bar text get it, and others get a gray status bar
            // instead. Both branches register rl_toolBar as the title bar.
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // 设置点击监听
        RxView.setOnClickListeners(this, iv_back);
        // 设置刷新、加载更多监听
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before fetching. If the fetch fails, the handlers in getData undo this
                // step.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // 初始化适配器
        transactionAdapter = new ClassTransactionAdapter(applyList);
        transactionAdapter.setOnClickListener((view, pos) -> {
            // pos indexes applyList directly. That matches adapter positions because the adapter
            // was built over this same list.
            Routers.open(this, "cydeto_teacher://class_transaction_detail?applyId=" + applyList.get(pos).applyId);
        });
        // 初始化recyclerview
        rv_class_transaction.setHasFixedSize(true);
        rv_class_transaction.setLayoutManager(new LinearLayoutManager(this));
        rv_class_transaction.setAdapter(transactionAdapter);
    }

    @Override
    protected void getData() {
        // Sends the current login token, the page number and a page size of 10. This relies on
        // transactionAdapter, which initView creates.
        HttpRetrofit.getInstance().httpService.getOpenClassApplyList(UserManager.getInstance().getLoginToken(), page, 10)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Page 1 (initial load or refresh) replaces the list; later pages append
                        // to it.
                        if (page == 1) applyList.clear();
                        applyList.addAll(result.data.applyList);
                        transactionAdapter.notifyDataSetChanged();
                        // Load-more stays enabled only when this response filled a page. For
                        // example, 10 items gives true, while 9 or fewer means the last page has
                        // been reached.
                        refresh_layout.setEnableLoadMore(result.data.applyList.size() > 9);
                        // The empty-state view and the list are always shown opposite each other.
                        ll_no_data.setVisibility(applyList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_class_transaction.setVisibility(applyList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // The server rejected the request, so the increment from onLoadMore is
                        // undone. For example, a failing page 3 returns page to 2, and the next
                        // load-more asks for page 3 again. Page 1 is never decremented.
                        if (page > 1) page--;
                        showMessage(result.msg);
                    }
                }, error -> {
                    // Both indicators are stopped here as well, because RxJava does not call the
                    // completion callback after an error.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    if (page > 1) page--;
                    showMessage(HttpExceptionHandle.handleException(error).message);
                }, () -> {
                    // On normal completion, stops whichever indicator (refresh or load-more) is
                    // running.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Override
    public void onClick(View v) {
        // iv_back is the only view registered for clicks, and it closes the screen.
        if (v.getId() == R.id.iv_back) finish();
    }
}
