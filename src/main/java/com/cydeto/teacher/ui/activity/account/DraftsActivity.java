/*
 * Shows the teacher's saved homework drafts as groups, each holding child drafts, in a paged
 * pull-to-refresh list. getData fetches one page of pageSize drafts with the login token. Page 1
 * replaces the list, later pages append, and a failed load rolls the page counter back. A tapped
 * delete removes the draft locally and asks the server to delete it, and a failed delete reloads
 * from page 1. EventBus events remove a draft by id or force a reload, so the activity registers
 * in initView and unregisters in onDestroy. Opening a draft, from the list or the search popup,
 * routes to the voice homework screen only for type 1.
 */
package com.cydeto.teacher.ui.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.DraftDate;
import com.cydeto.teacher.http.entity.resp.DraftListBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.homework.PublishVoiceHomeworkActivity;
import com.cydeto.teacher.ui.adapter.DraftsAdapter;
import com.cydeto.teacher.ui.popup.DraftSearchPopup;
import com.cydeto.teacher.ui.popup.callback.DraftClickCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router("drafts")
public class DraftsActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search_icon)
    ImageView iv_search_icon;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_drafts)
    RecyclerView rv_drafts;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Passed to draftsAdapter and edited in place. Each edit in this class is followed by
     * notifyParentDataSetChanged(true) so the list redraws.
     */
    private List<DraftDate> draftDateList = new ArrayList<>();
    private DraftsAdapter draftsAdapter;
    /**
     * The next page to request, starting at 1. Load more raises it, while refresh, a failed delete
     * and the refresh event reset it to 1. A failed load steps it back.
     */
    private int page = 1;
    private int pageSize = 5;

    @Override
    protected int getLayout() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxView.setOnClickListeners(this, iv_back, iv_search_icon);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before getData, so the request asks for the following page. If that
                // request fails, onLoadFailed undoes the step.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        draftsAdapter = new DraftsAdapter(draftDateList, false);
        draftsAdapter.setClickListener(new DraftsAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                // groupPosition picks the group and childPosition picks the draft inside it. Only
                // type 1 drafts open anything: the voice homework screen in draft mode, with the
                // draft's id.
                int type = draftDateList.get(groupPosition).drafts.get(childPosition).type;
                int workDraftsBoxId = draftDateList.get(groupPosition).drafts.get(childPosition).workDraftsBoxId;
                if (type == 1) {
                    Routers.open(DraftsActivity.this, "cydeto_teacher://publish_voice_homework?enterType=" + PublishVoiceHomeworkActivity.ENTER_TYPE_DRAFT + "&" + "draftId=" + workDraftsBoxId);
                }
            }

            @Override
            public void onClickDelete(View view, int groupPosition, int childPosition) {
                // The item leaves the local list right away, without waiting for the delete
                // response. A group emptied this way is removed from draftDateList.
                int workDraftsBoxId = draftDateList.get(groupPosition).drafts.get(childPosition).workDraftsBoxId;
                deleteDraft(workDraftsBoxId);
                draftDateList.get(groupPosition).drafts.remove(childPosition);
                if (draftDateList.get(groupPosition).drafts.isEmpty()) {
                    draftDateList.remove(groupPosition);
                }
                draftsAdapter.notifyParentDataSetChanged(true);
                if (draftDateList.isEmpty()) {
                    rv_drafts.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
        rv_drafts.setHasFixedSize(true);
        rv_drafts.setLayoutManager(new LinearLayoutManager(this));
        rv_drafts.setAdapter(draftsAdapter);
    }

    /**
     * Unregisters before super.onDestroy, so no event reaches the activity while it is being torn
     * down.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void getData() {
        // The page is captured so the response is handled as the page actually asked for, even if
        // page changes while the request is in flight.
        final int requestPage = page;
        HttpRetrofit.getInstance().httpService
                .getDraftList(UserManager.getInstance().getLoginToken(), null, requestPage, pageSize)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<DraftListBean> result) -> {
                    if (result.code == 200) {
                        // A refresh clears the old groups before adding the new ones. A load more
                        // of page 2 adds its groups below those already shown.
                        if (requestPage == 1) {
                            draftDateList.clear();
                        }
                        draftDateList.addAll(result.data.draftDateList);
                        // Both finish calls run whichever gesture started the load, so neither
                        // indicator is left spinning.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        if (draftDateList.isEmpty()) {
                            rv_drafts.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rv_drafts.setVisibility(View.VISIBLE);
                            ll_no_data.setVisibility(View.GONE);
                        }
                        draftsAdapter.notifyParentDataSetChanged(true);
                    } else {
                        showMessage(result.msg);
                        onLoadFailed(requestPage);
                    }
                }, (Throwable throwable) -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                    onLoadFailed(requestPage);
                });
    }

    /**
     * Stops both indicators. For a page above 1, it sets page to the one before the failed
     * request: if loading page 3 fails, page becomes 2, so the next load more asks for 3 again. A
     * failed page 1 leaves page at 1.
     */
    private void onLoadFailed(int requestPage) {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        if (requestPage > 1) {
            page = requestPage - 1;
        }
    }

    /**
     * A code 200 response shows a success message. Other codes and errors show a message and
     * reload the list from page 1.
     */
    private void deleteDraft(int id) {
        HttpRetrofit.getInstance().httpService
                .deleteDraft(UserManager.getInstance().getLoginToken(), id)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult result) -> {
                    if (result.code == 200) {
                        showMessage("删除成功");
                    } else {
                        showMessage(result.msg);
                        page = 1;
                        getData();
                    }
                }, (Throwable throwable) -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                    page = 1;
                    getData();
                });
    }

    /**
     * Only iv_back and iv_search_icon reach here, through the RxView registration in initView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_icon:
                search();
                break;
        }
    }

    /**
     * Removes the draft whose workDraftsBoxId equals the event's draftId, with no server call. The
     * scan covers every group, so if the id occurs more than once the last match is removed. If it
     * is absent, nothing changes.
     */
    @Subscribe
    public void deleteDraft(EventProtocol.DeleteDraft event) {
        int index = event.draftId;
        int position0 = -1;
        int position1 = -1;
        // Locate the group and child holding the deleted draft
        for (int i = 0; i < draftDateList.size(); i++) {
            for (int j = 0; j < draftDateList.get(i).drafts.size(); j++) {
                if (index == draftDateList.get(i).drafts.get(j).workDraftsBoxId) {
                    position0 = i;
                    position1 = j;
                }
            }
        }
        if (position0 != -1 && position1 != -1) {
            draftDateList.get(position0).drafts.remove(position1);
            // As with a tapped delete, a group left empty goes too. Then the view switches between
            // the list and the empty state.
            if (draftDateList.get(position0).drafts.isEmpty()) {
                draftDateList.remove(position0);
            }
            draftsAdapter.notifyParentDataSetChanged(true);
            if (draftDateList.isEmpty()) {
                rv_drafts.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                rv_drafts.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads from page 1, which replaces the whole list.
     */
    @Subscribe
    public void refresh(EventProtocol.RefreshDrafts event) {
        page = 1;
        getData();
    }

    /**
     * Opens DraftSearchPopup from the bottom with no shadow. It is set to close on back press but
     * not on a touch outside. Picking a draft follows the same rule as a list tap: only type 1
     * opens the voice homework screen.
     */
    private void search() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new DraftClickCallback() {
                    @Override
                    public void onClickDraft(int draftId, int type) {
                        if (type == 1) {
                            Routers.open(DraftsActivity.this, "cydeto_teacher://publish_voice_homework?enterType=" + PublishVoiceHomeworkActivity.ENTER_TYPE_DRAFT + "&" + "draftId=" + draftId);
                        }
                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new DraftSearchPopup(this))
                .show();
    }
}
