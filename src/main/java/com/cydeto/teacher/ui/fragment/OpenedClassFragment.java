/*
 * Shows a paged list of opened classes fetched from the server with the user's login token.
 * Pull-to-refresh reloads page 1 and load-more requests the next page. initView builds the adapter
 * over classList, wires the refresh listener and starts the first request. getData is the only
 * fetch path: it replaces or appends rows depending on page. page is shared state, advanced before
 * a load-more and stepped back when a request fails. Tapping a row opens the class info route for
 * that class's id.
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
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.OpenedClassBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.OpenedClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class OpenedClassFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_opened_class)
    SwipeRecyclerView rv_opened_class;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * The adapter is built over this same list, which is changed in place, so notifyDataSetChanged
     * is enough for the adapter to see new rows.
     */
    private List<OpenedClassBean.OpenedClass> classList = new ArrayList<>();
    private OpenedClassAdapter openedClassAdapter;
    /**
     * The page count starts at 1, and onRefresh resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;

    public static OpenedClassFragment getInstance() {
        return new OpenedClassFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_opened_class;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        openedClassAdapter = new OpenedClassAdapter(classList);
        openedClassAdapter.setOnClickListener((view1, position) -> {
            // position indexes classList directly because the adapter shows exactly this list.
            Routers.open(context, "cydeto_teacher://class_info?classId=" + classList.get(position).classId);
        });

        rv_opened_class.setHasFixedSize(true);
        rv_opened_class.setLayoutManager(new LinearLayoutManager(context));
        rv_opened_class.setAdapter(openedClassAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page advances before the request, and getData steps it back on failure so that a
                // retry asks for the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        // The first page loads here, when the view is set up.
        getData();
    }

    private void getData() {
        HttpRetrofit.getInstance()
                .httpService.getOpenedClass(UserManager.getInstance().getLoginToken(), page, pageSize)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Page 1 means a fresh load, so old rows are dropped first. Later pages
                        // append.
                        if (page == 1) {
                            classList.clear();
                        }
                        classList.addAll(result.data.classList);
                        openedClassAdapter.notifyDataSetChanged();

                        // Load-more stays on only after a full page. With pageSize 10, 10 rows
                        // keep it on and 9 rows turn it off as the last page.
                        refresh_layout.setEnableLoadMore(result.data.classList.size() > pageSize - 1);
                        ll_no_data.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_opened_class.setVisibility(classList.isEmpty() ? View.GONE : View.VISIBLE);
                    } else {
                        // On a non-200 code, page 3 falls back to 2 so the next load-more retries
                        // page 3. Page 1 never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // The error path gets no completion callback, so both indicators are stopped
                    // here too.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    // Completion runs after a response with any code, stopping both refresh and
                    // load-more indicators.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }
}
