/*
 * Shows the logged-in teacher's book sell records as a paged list with pull-to-refresh and
 * load-more, and opens a detail popup for a record. initView wires the click handlers, the refresh
 * listener and the adapter. The adapter shares bookSellRecordList with this activity, so filling
 * that list and calling notifyDataSetChanged is enough to redraw the rows. Every load goes through
 * getSellRecord, which reads the shared page field to decide whether to replace the list (page 1)
 * or append to it, so each caller sets page before calling it.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.BookSellResult;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered with the router under the book_sell_manage key, so other screens can open it by that
 * name.
 */
@Router("book_sell_manage")
public class BookSellManagerActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_send_book) ImageView iv_send_book;
    @BindView(R.id.rv_sell_record) RecyclerView rv_sell_record;
    @BindView(R.id.ll_no_data) LinearLayout ll_no_data;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refresh_layout;

    private BookSellManagerAdapter sellManagerAdapter;
    /**
     * Shared by reference with the adapter and changed in place, never reassigned, so the adapter
     * always sees the current rows.
     */
    private List<BookSellResult.BookSellRecord> bookSellRecordList = new ArrayList<>();
    /**
     * One-based page for the next request. Load-more raises it, refresh and onResume reset it to
     * 1, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Sent with every request as the page size.
     */
    private int pageSize = 10;

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_sell_manager;
    }

    @Override
    protected void initView() {
        // Uses dark status-bar text where the device supports it and otherwise a gray status-bar
        // color. In both cases titleBar keeps the toolbar clear of the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Both views report clicks to onClick below.
        RxView.setOnClickListeners(this, iv_back, iv_send_book);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request. If the request fails, getSellRecord steps page
                // back, so the next load-more asks for the same page again.
                page = page + 1;
                getSellRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes getSellRecord clear the list before adding the results.
                page = 1;
                getSellRecord();
            }
        });
        sellManagerAdapter = new BookSellManagerAdapter(bookSellRecordList);
        sellManagerAdapter.setOnClickListener((v, pos) -> {
            // The position indexes the same shared list the adapter draws from, so it maps to the
            // record shown in that row.
            sellDetail(bookSellRecordList.get(pos).id);
        });
        rv_sell_record.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing drawable fail here instead of later inside the
        // decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shape_decoration_10)));
        rv_sell_record.addItemDecoration(dividerItemDecoration);
        rv_sell_record.setLayoutManager(new LinearLayoutManager(this));
        rv_sell_record.setAdapter(sellManagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from the sell
        // screen, starting again from page 1.
        page = 1;
        getSellRecord();
    }

    private void getSellRecord() {
        HttpRetrofit.getInstance().httpService.getBookSellRecords(
                UserManager.getInstance().getLoginToken(),
                page,
                pageSize
        ).compose(HttpRetrofit.schedulersTransformer()).subscribe(bookSellResultHttpResult -> {
            // Only code 200 counts as success. Any other code gets the same recovery as a thrown
            // error, but shows the server's msg.
            if (bookSellResultHttpResult.code == 200) {
                // Page 1 replaces the content and ends the refresh spinner. Later pages append and
                // end the load-more spinner.
                if (page == 1) {
                    refresh_layout.finishRefresh();
                    bookSellRecordList.clear();
                } else {
                    refresh_layout.finishLoadMore();
                }
                bookSellRecordList.addAll(bookSellResultHttpResult.data.sellRecords);
                sellManagerAdapter.notifyDataSetChanged();
                // The empty state is judged on the whole merged list, so an empty later page keeps
                // the existing rows visible.
                if (CollectionUtils.isEmpty(bookSellRecordList)) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_sell_record.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    rv_sell_record.setVisibility(View.VISIBLE);
                }
            } else {
                // Either a refresh or a load-more may be pending, so both are finished.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
                // Undoes the load-more increment. Page 1 is never lowered, so a failed refresh
                // leaves page at 1.
                if (page > 1) {
                    page = page - 1;
                }
                showMessage(bookSellResultHttpResult.msg);
            }
        }, throwable -> {
            // Same recovery for exceptions. handleException turns the throwable into a message to
            // show.
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            if (page > 1) {
                page = page - 1;
            }
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_send_book: {
                // Opens the sell screen by router URL. Coming back runs onResume, which reloads
                // page 1.
                Routers.open(this, "cydeto_teacher://sell_book");
                break;
            }
        }
    }

    /**
     * 卖书详情
     */
    private void sellDetail(int recordId) {
        // Shows the record's details in a popup that slides up from the bottom, given only the
        // record id.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new SellBookDetailPopup(this, recordId))
                .show();
    }
}
