/*
 * Shows a paged list fetched from getWaitOpenClass, ten entries per request, with an empty-state
 * view when nothing is left. Pull-to-refresh and the refresh event reset page to 1, load-more
 * advances it, and every path goes through getData. The shared page field decides in getData
 * whether results replace or extend the list and is stepped back when a later page fails. The
 * EventBus registration made in initView is removed in onDestroy.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.WaitOpenClassBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.WaitOpenClassAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitOpenClassFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.rv_wait_open_class)
    SwipeRecyclerView rv_wait_open_class;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private WaitOpenClassAdapter waitOpenClassAdapter;

    private List<WaitOpenClassBean.WaitOpenClass> waitOpenClassList = new ArrayList<>();

    /**
     * The page number is 1-based and is changed before each request, so getData always sends the
     * page that is wanted.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_wait_open_class;
    }

    public static WaitOpenClassFragment getInstance() {
        return new WaitOpenClassFragment();
    }

    /**
     * Left empty; the first load happens at the end of initView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        //待开课列表
        waitOpenClassAdapter = new WaitOpenClassAdapter(waitOpenClassList);
        // A tap opens the class info route with the classId of the entry at that position.
        waitOpenClassAdapter.setOnClickListener((v, position) -> Routers.open(context, "cydeto_teacher://class_info?classId=" + waitOpenClassList.get(position).classId));
        rv_wait_open_class.setHasFixedSize(true);
        rv_wait_open_class.setLayoutManager(new LinearLayoutManager(context));
        rv_wait_open_class.setAdapter(waitOpenClassAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advancing first means the request asks for the next page; a failure steps it
                // back.
                page += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        //获取待开课数据
        getData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取课程数据
     */
    private void getData() {
        HttpRetrofit
                .getInstance()
                .httpService
                .getWaitOpenClass(UserManager.getInstance().getLoginToken(), page, 10)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Page 1 replaces the list and later pages append, so a refresh followed
                        // by two load-mores shows pages 1 to 3 in order.
                        if (page == 1) {
                            waitOpenClassList.clear();
                        }
                        waitOpenClassList.addAll(result.data.waitOpenClassList);
                        waitOpenClassAdapter.notifyDataSetChanged();
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        // Load-more stays enabled only when this page came back full, since more
                        // than 9 means all 10 requested; a page of 7 ends paging.
                        refresh_layout.setEnableLoadMore(result.data.waitOpenClassList.size() > 9);
                        // The empty view and the list swap visibility, so exactly one of them
                        // shows.
                        ll_no_data.setVisibility(waitOpenClassList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_wait_open_class.setVisibility(waitOpenClassList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // Stepping back lets the next load-more ask for the same page again.
                        if (page > 1) page -= 1;
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // Same rollback as above, and both indicators are stopped so the user can
                    // retry.
                    if (page > 1) page -= 1;
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Subscribe
    public void refreshClassStatus(EventProtocol.RefreshClassStatus refreshClassStatus){
        // Reloads from page 1, so the list is replaced rather than extended.
        page = 1;
        getData();
    }
}
