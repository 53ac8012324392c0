/*
 * Lets a teacher pick books and students, then hand the books out in one batch request. initView
 * wires the click handler and two lists backed by sellBookClassList and pickBookList, which the
 * adapters read and change in place, and getData fills the class list from the server. Tapping
 * submit runs checkData, then checkRepetitionSendBook, which either sends the batch at once or
 * first asks for confirmation in a popup. Both requests carry a ReqBatchSendBook built from the
 * picked books and the filtered classes, and submit closes the screen on success.
 */
package com.cydeto.teacher.ui.activity.book;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqBatchSendBook;
import com.cydeto.teacher.http.entity.resp.SellBookClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PickBook;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.callback.SimpleOptionCallback;

import java.util.ArrayList;
import java.util.List;

@Router("sell_book")
public class BookSellActivity extends BaseActivity implements RxView.Action<View> {

    /**
     * The same list object is handed to BookSellClassAdapter, so the class and student isChecked
     * flags toggled in that list are what checkData later reads.
     */
    private List<SellBookClass> sellBookClassList = new ArrayList<>();
    /**
     * The same list object is handed to BookSellBookAdapter, whose delete buttons remove entries
     * from it, while pickBook merges new picks into it by id.
     */
    private List<PickBook> pickBookList = new ArrayList<>();

    private BookSellBookAdapter bookAdapter;
    private BookSellClassAdapter classAdapter;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    @BindView(R.id.rv_books)
    RecyclerView rv_books;
    @BindView(R.id.rl_add_book)
    RelativeLayout rl_add_book;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected int getLayout() {
        return R.layout.activity_book_sell;
    }

    @Override
    protected void initView() {
        // Dark status-bar text is used where supported, and otherwise the bar gets a gray colour
        // instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // A single listener, this activity's onClick, serves all three views and dispatches on the
        // view id.
        RxView.setOnClickListeners(this, iv_back, rl_add_book, tv_submit);

        bookAdapter = new BookSellBookAdapter(pickBookList);
        rv_books.setHasFixedSize(true);
        rv_books.setLayoutManager(new LinearLayoutManager(this));
        rv_books.setAdapter(bookAdapter);

        classAdapter = new BookSellClassAdapter(this, sellBookClassList);
        rv_class.setLayoutManager(new LinearLayoutManager(this));
        rv_class.setHasFixedSize(false);
        rv_class.setAdapter(classAdapter);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void getData() {
        // New classes are appended to the shared list before the adapter refresh. A code other
        // than 200 or a transport failure only shows a message and leaves the list as it was.
        HttpRetrofit.getInstance().httpService.getSellBookClassList(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        sellBookClassList.addAll(result.data);
                        classAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_book:
                pickBook();
                break;
            case R.id.tv_submit:
                checkData();
                break;
        }
    }

    /**
     * Opens a bottom sheet of books, and on confirm merges the selection into pickBookList.
     */
    private void pickBook() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new PickSellBookCallback() {
                    @Override
                    public void onClickYes(List<PickBook> selectedBooks) {
                        for (PickBook book : selectedBooks) {
                            // If nothing is picked yet, the whole selection is added at once and
                            // the loop ends. Otherwise each selected book is added only when no
                            // picked book has the same id, so with picked ids {1,2} and selected
                            // {2,3} only book 3 is added.
                            if (CollectionUtils.isEmpty(pickBookList)) {
                                pickBookList.addAll(selectedBooks);
                                break;
                            } else {
                                // add only books that are not picked yet
                                boolean exists = false;
                                for (PickBook pickBook : pickBookList) {
                                    if (book.id == pickBook.id) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    pickBookList.add(book);
                                }
                            }
                        }
                        // A full refresh also redraws the one-based position labels shown by
                        // BookSellBookAdapter.
                        bookAdapter.notifyDataSetChanged();
                    }
                })
                .asCustom(new PickSellBookPopup(this))
                .show();
    }

    /**
     * Validates in two steps, first that at least one book is picked and then that at least one
     * student is checked.
     */
    private void checkData() {
        if (CollectionUtils.isEmpty(pickBookList)) {
            Toast.makeText(this, "请选择书籍", Toast.LENGTH_SHORT).show();
        } else {
            List<SellBookClass> validClasses = new ArrayList<>();
            for (SellBookClass sbc : sellBookClassList) {
                // Builds a copy of each class that holds only its checked students, so the list
                // shown on screen is not changed by filtering.
                SellBookClass vc = new SellBookClass(sbc.classId, sbc.className, sbc.regionId, sbc.regionName);
                for (SellBookClass.Student student : sbc.students) {
                    if (student.isChecked) {
                        vc.students.add(student);
                    }
                    // The copy is marked once any student has been added, and a class whose
                    // students are all unchecked is dropped. The class's own isChecked is never
                    // consulted here. For example, a class with A checked and B unchecked yields a
                    // copy holding only A.
                    if (CollectionUtils.isNotEmpty(vc.students)) {
                        vc.isChecked = true;
                    }
                }
                if (vc.isChecked) {
                    validClasses.add(vc);
                }
            }
            if (CollectionUtils.isEmpty(validClasses)) {
                Toast.makeText(this, "请至少选择一个学生", Toast.LENGTH_SHORT).show();
            } else {
                checkRepetitionSendBook(validClasses);
            }
        }
    }

    /**
     * Sends the same request to the server first, to learn whether any of these books were already
     * given out, before the real batch is sent.
     */
    @SuppressLint("CheckResult")
    private void checkRepetitionSendBook(List<SellBookClass> validClasses) {
        showLoading();
        ReqBatchSendBook req = new ReqBatchSendBook(pickBookList, validClasses);
        HttpRetrofit.getInstance().httpService.checkRepetitionSendBook(UserManager.getInstance().getLoginToken(), req)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if (result.code == 200) {
                        // Empty data means there is no repeat, so the batch goes out at once. Any
                        // other text is shown as a warning, and the user can still proceed.
                        if (TextUtils.isEmpty(result.data)) {
                            submit(validClasses);
                        } else {
                            confirmSellBook(result.data, validClasses);
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    /**
     * Touching outside does not close the popup, while back does, and only the right-hand option
     * calls submit.
     */
    private void confirmSellBook(String message, List<SellBookClass> validClasses) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .setPopupCallback(new SimpleOptionCallback() {
                    @Override
                    public void onRightClick() {
                        submit(validClasses);
                    }
                })
                .asCustom(new RepetitiveSellBookPopup(this, message))
                .show();
    }

    /**
     * On success a toast is shown and the screen closes. On a non-200 code or an error the screen
     * stays open with the picks intact, so the user can retry.
     */
    @SuppressLint("CheckResult")
    private void submit(List<SellBookClass> validClasses) {
        showLoading();
        ReqBatchSendBook req = new ReqBatchSendBook(pickBookList, validClasses);
        HttpRetrofit.getInstance().httpService.batchSendBook(UserManager.getInstance().getLoginToken(), req)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if (result.code == 200) {
                        Toast.makeText(BookSellActivity.this, "发放成功", Toast.LENGTH_SHORT).show();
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
