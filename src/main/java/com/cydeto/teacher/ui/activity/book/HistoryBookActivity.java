/*
 * Lists the teacher's past books from getHistoryBookList, using the same row adapter and row-tap
 * route as BooksActivity. initView configures the status bar, back button, pull-to-refresh and
 * list. getData fetches the list, replaces bookList's contents in place and toggles the no-data
 * view, and each pull-down calls getData again. A tapped row opens book_flow_record with that
 * book's libraryStockId and bookId.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Book;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

import java.util.ArrayList;
import java.util.List;

@Router("history_book_apply")
public class HistoryBookActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;;
    @BindView(R.id.rv_history_book)
    RecyclerView rv_history_book;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private BookApplyRecordAdapter recordAdapter;

    /**
     * Cleared and refilled in place, like the other lists, so the adapter and the click handler
     * share one list object.
     */
    private List<Book> bookList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_history_book;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());
        recordAdapter = new BookApplyRecordAdapter(bookList);
        // The index is read from bookList at tap time; a tap on row 0 whose book has
        // libraryStockId 7 and bookId 3 opens book_flow_record?book_stock_id=7&book_id=3.
        recordAdapter.setOnClickListener((view, i) -> Routers.open(this, "cydeto_teacher://book_flow_record?book_stock_id=" + bookList.get(i).libraryStockId + "&book_id=" + bookList.get(i).bookId));
        rv_history_book.setLayoutManager(new LinearLayoutManager(this));
        rv_history_book.setHasFixedSize(true);
        rv_history_book.setAdapter(recordAdapter);
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService
                .getHistoryBookList(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Ending the refresh in both callbacks stops the spinner whatever the outcome.
                    refresh_layout.finishRefresh();
                    if (result.code == 200) {
                        bookList.clear();
                        bookList.addAll(result.data);
                        recordAdapter.notifyDataSetChanged();
                        // CollectionUtils.isEmpty shows ll_no_data for an empty result and
                        // restores the list when rows come back.
                        if (CollectionUtils.isEmpty(bookList)) {
                            rv_history_book.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rv_history_book.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    } else {
                        // On a non-200 code the old rows stay and the server's msg is shown.
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onClick(View view) {
        // Back is the only registered click target.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
