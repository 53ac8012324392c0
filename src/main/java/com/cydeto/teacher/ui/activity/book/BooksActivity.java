/*
 * Shows the logged-in teacher's book stock as a list, with a history-book count above it, and
 * routes to the related management, history and per-book flow-record screens. initView sets up the
 * status bar, click handling and the list with its adapter. onResume then sends two independent
 * requests: one writes the count into tv_history_book, and the other refills bookList and switches
 * between the list and the no-data view. Tapping a row opens book_flow_record with that row's
 * libraryStockId and bookId as query parameters, and onClick maps the header views to their
 * routes.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Book;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Router("my_books")
public class BooksActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_apply_record)
    RecyclerView rv_apply_record;
    @BindView(R.id.rl_history_record)
    RelativeLayout rl_history_record;
    @BindView(R.id.iv_apply_manage)
    ImageView iv_apply_manage;
    @BindView(R.id.tv_apply_manage)
    TextView tv_apply_manage;
    @BindView(R.id.iv_sell_manage)
    ImageView iv_sell_manage;
    @BindView(R.id.tv_sell_manage)
    TextView tv_sell_manage;
    @BindView(R.id.tv_history_book)
    TextView tv_history_book;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private BookApplyRecordAdapter recordAdapter;

    /**
     * Backing rows for recordAdapter; getBooks clears and refills this same list object instead of
     * assigning a new one, so the reference passed to the adapter in initView and read by the row
     * click handler stays the same.
     */
    private List<Book> bookList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_books;
    }

    @Override
    protected void initView() {
        // Dark status-bar text is used where the device supports it; otherwise the status bar is
        // tinted gray instead, and in both cases rl_toolBar is set as the title bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // Both the icon and the label of each manage entry are registered, and onClick treats each
        // pair as one target.
        RxView.setOnClickListeners(this, iv_back, rl_history_record, iv_apply_manage, tv_apply_manage, iv_sell_manage, tv_sell_manage);
        recordAdapter = new BookApplyRecordAdapter(bookList);
        // The row index is looked up in bookList when the tap happens, so it reads whatever the
        // last successful load put there; for libraryStockId 12 and bookId 5 the URL ends with
        // ?book_stock_id=12&book_id=5, the two int parameters FlowRecordActivity's route declares.
        recordAdapter.setOnClickListener((view, i) -> Routers.open(this, "cydeto_teacher://book_flow_record?book_stock_id=" + bookList.get(i).libraryStockId + "&book_id=" + bookList.get(i).bookId));
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        // requireNonNull fails at once with a NullPointerException if the divider drawable cannot
        // be resolved, rather than passing null to setDrawable.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shape_decoration_10)));
        rv_apply_record.addItemDecoration(decoration);
        rv_apply_record.setLayoutManager(new LinearLayoutManager(this));
        rv_apply_record.setHasFixedSize(true);
        rv_apply_record.setAdapter(recordAdapter);
    }

    @Override
    protected void getData() {
        // empty
    }

    @Override
    protected void onResume() {
        // Reloading here rather than once at setup refreshes the count and the list each time the
        // screen returns to the foreground, including after coming back from a screen opened from
        // it.
        super.onResume();
        getBooks();
    }

    private void getBooks() {
        // The count request only touches the label: a 200 result with data 3 sets it to 历史图书（3）,
        // while any other code or an error leaves the previous text.
        HttpRetrofit.getInstance().httpService
                .getHistoryBookCount(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        tv_history_book.setText("历史图书（" + result.data + "）");
                    }
                }, throwable -> {

                });

        // The stock request runs alongside the count request; neither waits for the other, so they
        // may finish in either order.
        HttpRetrofit.getInstance().httpService
                .getTeacherBookStock(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        bookList.clear();
                        bookList.addAll(result.data);
                        recordAdapter.notifyDataSetChanged();
                        // An empty result hides the list and shows ll_no_data, and a non-empty one
                        // reverses that, so later reloads can switch between the two states in
                        // either direction.
                        if (CollectionUtils.isEmpty(bookList)) {
                            rv_apply_record.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rv_apply_record.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-200 code shows the server's msg and leaves the current rows and
                        // visibility as they were.
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // Errors raised by the request are converted by HttpExceptionHandle into a
                    // message shown to the user.
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });

    }

    @Override
    public void onClick(View view) {
        // Each icon and label pair falls through to a shared route, and rl_history_record opens
        // the route that HistoryBookActivity registers as history_book_apply.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_apply_manage:
            case R.id.tv_apply_manage:
                Routers.open(this, "cydeto_teacher://book_apply_manager");
                break;
            case R.id.iv_sell_manage:
            case R.id.tv_sell_manage:
                Routers.open(this, "cydeto_teacher://book_sell_manage");
                break;
            case R.id.rl_history_record:
                Routers.open(this, "cydeto_teacher://history_book_apply");
                break;
            default:
                break;
        }
    }
}
