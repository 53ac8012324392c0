/*
 * Lists the records the server returns for one book, identified by the book_stock_id and book_id
 * values carried in the route URL. initView reads those two ids from the intent and sets up the
 * status bar, back button, pull-to-refresh and list. getData sends both ids with the login token,
 * refills bookRecordList and switches between the list and the no-data view. Pulling down calls
 * getData again, and every response, success or failure, ends the refresh animation.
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
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.BookRecord;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Declaring both query parameters as int makes the router put them into the intent as ints, which
 * is what getIntExtra in initView reads.
 */
@Router(value = "book_flow_record", intParams = {"book_stock_id", "book_id"})
public class FlowRecordActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_flow_record)
    RecyclerView rv_flow_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    // Both ids stay 0 when the intent lacks the extra, and 0 is then sent to getBookRecord
    // unchanged.
    private int book_stock_id;
    private int book_id;

    private BookFlowRecordAdapter bookFlowRecordAdapter;
    // Refilled in place by getData, so the list object handed to the adapter never changes.
    private List<BookRecord> bookRecordList =new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_flow_record;
    }

    @Override
    protected void initView() {
        // getData sends these two fields, so they must be set before any request runs.
        book_stock_id = getIntent().getIntExtra("book_stock_id", 0);
        book_id = getIntent().getIntExtra("book_id", 0);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
        // Each pull-down re-runs the full request, and the result replaces the whole list rather
        // than adding to it.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        bookFlowRecordAdapter = new BookFlowRecordAdapter(bookRecordList);
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shape_decoration_10)));
        rv_flow_record.setHasFixedSize(true);
        rv_flow_record.addItemDecoration(decoration);
        rv_flow_record.setLayoutManager(new LinearLayoutManager(this));
        rv_flow_record.setAdapter(bookFlowRecordAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService
                .getBookRecord(UserManager.getInstance().getLoginToken(), book_stock_id, book_id)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // finishRefresh comes first in both callbacks, so the pull-to-refresh spinner
                    // stops even when the code is not 200 or the request fails.
                    refresh_layout.finishRefresh();
                    if (result.code == 200) {
                        bookRecordList.clear();
                        bookRecordList.addAll(result.data);
                        bookFlowRecordAdapter.notifyDataSetChanged();
                        // An empty record list swaps the list for ll_no_data, and a later
                        // non-empty load swaps them back.
                        if (CollectionUtils.isEmpty(bookRecordList)) {
                            rv_flow_record.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rv_flow_record.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code keeps the previous rows and shows the server's msg.
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered, so no other id reaches this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
