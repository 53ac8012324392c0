/*
 * Shows the signed-in user's book applications for one state in a pull-to-refresh list, with a
 * no-data view when none come back. Loads run through getApplyRecord on every resume and on
 * refresh through lazyLoad. Each load disposes the previous subscription, replaces the whole list
 * and expands the first entry. initView must run first, because it creates the adapter that the
 * load callback notifies. Row callbacks open a bottom sheet with edit and recall actions, a
 * full-screen detail popup for one book entry, or a confirm dialog that calls the recall endpoint.
 */
package com.cydeto.teacher.ui.activity.book;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.BookApplyResult;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.ApplyManageAdapter;
import com.cydeto.teacher.ui.popup.CommentConfirmPopup;
import com.cydeto.teacher.ui.popup.callback.ConfirmCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * Lists book applications filtered by the state given at construction, which the arguments keep
 * for a fragment that is restored. The no-argument constructor leaves state at 0.
 */
public class BookApplyManagerFragment extends BaseFragment{
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_apply_record)
    RecyclerView rv_apply_record;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Sent with every list request and reset to 1 on refresh. It is never advanced here, so only
     * the first page of up to pageSize entries is ever shown.
     */
    private int page = 1;
    private int pageSize = 100;
    private int state;

    /**
     * Passed to the adapter at creation and refilled in place rather than reassigned. Click
     * positions from the adapter index straight into it.
     */
    private List<BookApplyResult.BookApply> bookApplyList = new ArrayList<>();
    private ApplyManageAdapter applyManageAdapter;
    private Disposable applyDisposable;

    public BookApplyManagerFragment() {
    }

    /**
     * Writes state to the field and to the arguments under the key "state", which initView reads
     * back after a restore.
     */
    public BookApplyManagerFragment(int state) {
        this.state = state;
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        setArguments(bundle);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            state = getArguments().getInt("state");
        }
        // A refresh goes through lazyLoad, so it loads only when the prepared and visible flags
        // are both set.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            lazyLoad();
        });

        applyManageAdapter = new ApplyManageAdapter(context, bookApplyList);
        applyManageAdapter.setClickListener(new ApplyManageAdapter.OnClickListener() {
            @Override
            public void onClickMore(View v, int pos) {
                // pos indexes bookApplyList directly, so the adapter's row order must match this
                // list.
                showMorePopup(bookApplyList.get(pos).id);
            }

            @Override
            public void onClickDetail(int pos, int positionOfEntity) {
                // positionOfEntity picks one entry from that application's bookDetails. Its id is
                // what the detail popup loads.
                viewBookSendDetail(bookApplyList.get(pos).bookDetails.get(positionOfEntity).id);
            }
        });
        rv_apply_record.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be resolved.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.shape_decoration_10)));
        rv_apply_record.addItemDecoration(decoration);
        rv_apply_record.setAdapter(applyManageAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_apply_manager;
    }

    @Override
    public void onResume() {
        super.onResume();
        getApplyRecord();
    }

    @Override
    protected void lazyLoad() {
        // Returns without loading until both flags are true.
        if (!isPrepared || !isVisible){
            return;
        }
        getApplyRecord();
    }

    private void getApplyRecord(){
        // A new load replaces the one still running; the view's end cancels it.
        if (applyDisposable != null) {
            applyDisposable.dispose();
        }
        applyDisposable = HttpRetrofit.getInstance().httpService
                .getBookApplyManageList(UserManager.getInstance().getLoginToken(), page, pageSize, state)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Runs on both the success and the error path, whether or not a
                    // pull-to-refresh started the load.
                    refresh_layout.finishRefresh();
                    // Any other code leaves the current list and views untouched and only shows
                    // the server message.
                    if (result.code == 200){
                        // Replaces rather than appends, since every load asks for page 1.
                        bookApplyList.clear();
                        bookApplyList.addAll(result.data.bookApplies);

                        // An empty result hides the list and shows ll_no_data instead; a non-empty
                        // one does the reverse.
                        if (CollectionUtils.isEmpty(bookApplyList)) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            rv_apply_record.setVisibility(View.GONE);
                        } else {
                            rv_apply_record.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);

                            // Only the first application is forced open after each load. The
                            // others keep the isExpand value they arrived with.
                            bookApplyList.get(0).isExpand = true;
                        }
                        applyManageAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    public void onDestroyView() {
        if (applyDisposable != null) {
            applyDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Bottom sheet for one application. Edit routes to the apply_book screen with applyId set to
     * id; recall asks for confirmation first. Back closes it, but an outside tap does not.
     */
    private void showMorePopup(int id){
            new XPopup.Builder(context)
                    .setPopupCallback(new ApplyManageMoreCallback(){

                        @Override
                        public void onClickEdit() {
                            Routers.open(getContext(),"cydeto_teacher://apply_book?applyId=" + id);
                        }

                        @Override
                        public void onClickReCall() {
                            askRecall(id);
                        }
                    }).popupAnimation(PopupAnimation.TranslateFromBottom)
                    .dismissOnBackPressed(true).dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .enableDrag(false)
                    .asCustom(new ApplyManageMorePopup(context, id)).show();
    }

    /**
     * Only the right-hand button, labelled with the recall string, triggers recallApply. Cancel
     * just closes the dialog.
     */
    private void askRecall(int id){
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new ConfirmCallback(){
                    @Override
                    public void onClickRight() {
                        recallApply(id);
                    }
                })
                .hasShadowBg(true).dismissOnTouchOutside(false).dismissOnBackPressed(true)
                .asCustom(new CommentConfirmPopup(context, getString(R.string.confirm_recall_this_apply), getString(R.string.cancel), getString(R.string.recall)))
                .show();
    }

    /**
     * The popup fetches its own records for detailId when it is created.
     */
    private void viewBookSendDetail(int detailId){
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new BookDetailListPopup(context, detailId))
                .show();
    }

    /**
     * Shows the server message whatever the result code. The list is not reloaded here, so a
     * recall appears only after the next resume or refresh.
     */
    private void recallApply(int id){
        showLoading();
        HttpRetrofit.getInstance().httpService
                .recallBookApply(UserManager.getInstance().getLoginToken(), id)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    showMessage(result.msg);
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }
}
