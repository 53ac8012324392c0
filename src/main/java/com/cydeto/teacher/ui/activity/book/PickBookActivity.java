/*
 * Lets the user filter a server-supplied book list by type and search keyword, tick books, and
 * send the ticked ones back to the calling screen as an activity result. initView sets up the
 * toolbar, click handling, search key and list, then loads with type 0 and no keyword. Every
 * filter change, whether a search action or a pick in the type popup, goes through getBookList
 * with the current bookType and searchKey, so the two filters always combine. The adapter shows
 * this activity's own bookList instance, so loads clear and refill it in place.
 */
package com.cydeto.teacher.ui.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PickBook;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.edu.seniorhighschool.PickCommentInfoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under the route name pick_book so other screens can open it through the router.
 */
@Router("pick_book")
public class PickBookActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_books)
    RecyclerView rv_books;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_search_key)
    EditText et_search_key;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Shared by reference with PickBookAdapter, so it must be mutated, never reassigned, or the
     * adapter would keep showing the old list; each item's tick lives in its isSelect flag.
     */
    private List<PickBook> bookList = new ArrayList<>();
    private PickBookAdapter pickBookAdapter;
    /**
     * Current type filter; starts at 0, the same id as the leading entry PickBookTypePopup adds,
     * and changes only when a type is picked.
     */
    private int bookType = 0;
    /**
     * Null until the first search action, then the trimmed text, which may be empty. A type pick
     * reuses this stored value, not whatever unsubmitted text is in the field.
     */
    private String searchKey = null;


    @Override
    protected int getLayout() {
        return R.layout.activity_pick_book;
    }

    @Override
    protected void initView() {
        // Dark status-bar icons are used where supported; otherwise the bar is tinted gray so
        // light icons stay readable. titleBar keeps the toolbar below the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_type, tv_yes);

        // The keyboard is hidden for any editor action, but only the search action reloads and
        // consumes the event; other actions return false so default handling continues.
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            KeyboardUtils.hideSoftInput(v);
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = et_search_key.getText().toString().trim();
                getBookList(bookType, searchKey);
                return true;
            }

            return false;
        });

        // Created before the first load so the load's callback has an adapter to notify.
        pickBookAdapter = new PickBookAdapter(bookList);
        rv_books.setHasFixedSize(true);
        rv_books.setLayoutManager(new LinearLayoutManager(this));
        rv_books.setAdapter(pickBookAdapter);

        getBookList(bookType, searchKey);
    }

    @Override
    protected void getData() {

    }

    /**
     * Requests books with the login token and both filters. On code 200 the shared list is
     * refilled from the response and the empty-state view toggled. Any other code shows the server
     * msg and leaves the previous rows and visibility as they were. Because the list is rebuilt
     * from new response objects, ticks on the previous objects are not carried over.
     */
    private void getBookList(int type, String key) {
        showLoading();
        HttpRetrofit.getInstance().httpService.getBookList(UserManager.getInstance().getLoginToken(), type, key)
                .compose(HttpRetrofit.schedulersTransformer()).subscribe(bookListHttpResult -> {
            hideLoading();
            if (bookListHttpResult.code == 200) {
                bookList.clear();
                bookList.addAll(bookListHttpResult.data);
                pickBookAdapter.notifyDataSetChanged();
                if (CollectionUtils.isEmpty(bookList)) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_books.setVisibility(View.GONE);
                } else {
                    rv_books.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                }
            } else {
                showMessage(bookListHttpResult.msg);
            }

        }, throwable -> {
            hideLoading();
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hiding the keyboard before finishing keeps it from staying up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_type:
                pickType();
                break;
            case R.id.tv_yes:
                onClickYes();
                break;
        }
    }

    /**
     * Collects ticked books in list order. With none ticked, a prompt is shown and the activity
     * stays open; otherwise they go back under the extra key books with RESULT_OK.
     */
    private void onClickYes() {
        List<PickBook> books = new ArrayList<>();
        for (PickBook book : bookList) {
            if (book.isSelect) books.add(book);
        }

        if (CollectionUtils.isNotEmpty(books)) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("books", (ArrayList<? extends Parcelable>) books);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showMessage("请至少选择一本书");
        }
    }

    /**
     * Shows the type popup anchored under the search bar. The picked id becomes bookType and its
     * name the label, then the list reloads with the stored searchKey. The popup casts the
     * registered callback to PickCommentInfoCallback, so that is the type it must be.
     */
    private void pickType() {
        KeyboardUtils.hideSoftInput(this);
        new XPopup.Builder(this).setPopupCallback(new PickCommentInfoCallback() {
            @Override
            public void onPick(int id, String name) {
                PickBookActivity.this.bookType = id;
                PickBookActivity.this.tv_type.setText(name);
                getBookList(PickBookActivity.this.bookType, searchKey);
            }
        }).dismissOnBackPressed(true).dismissOnTouchOutside(true).atView(rl_search).asCustom(new PickBookTypePopup(this)).show();
    }
}
