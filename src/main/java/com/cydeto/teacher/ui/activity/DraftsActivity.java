/*
 * Shows the teacher's saved drafts, grouped by date, in a paged list with pull-to-refresh and
 * load-more. getData fetches one page of size pageSize for the current page number, then either
 * replaces or extends draftDateList, the list handed to DraftsAdapter. Every path that changes
 * that list asks the adapter to redraw and switches between the list and the no-data view.
 * Deleting a row removes it at once and sends the delete request, which reloads page one if the
 * request fails. EventBus events, registered in initView and dropped in onDestroy, can remove one
 * draft by id or force a reload, and a bottom popup searches drafts.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.DraftDate;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.DraftsAdapter;
import com.cydeto.teacher.ui.popup.DraftSearchPopup;
import com.cydeto.teacher.ui.popup.callback.DraftClickCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks on the back and search icons through onClick, which initView wires up.
 */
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
     * Date groups, each holding its drafts; the outer index is the adapter's group position and
     * the inner index is its child position.
     */
    private List<DraftDate> draftDateList = new ArrayList<>();
    private DraftsAdapter draftsAdapter;
    /**
     * One-based number of the page most recently requested. Refresh sets it to 1, load-more raises
     * it, and a failed load lowers it again when it is above 1.
     */
    private int page = 1;
    private int pageSize = 5;

    @Override
    protected void initView() {
        // Uses dark status-bar text where the device supports it, and a gray status-bar color
        // otherwise.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // The check stops a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxView.setOnClickListeners(this, iv_back, iv_search_icon);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so getData clears the list before adding the
                // reply.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, which is appended to the list; a failed
                // request steps the number back.
                page++;
                getData();
            }
        });
        draftsAdapter = new DraftsAdapter(draftDateList, false);
        draftsAdapter.setClickListener(new DraftsAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                // Positions come from the adapter and index straight into draftDateList. Only type
                // 1 opens the publish screen in draft mode with this draft's id; other types do
                // nothing.
                int type = draftDateList.get(groupPosition).drafts.get(childPosition).type;
                int draftId = draftDateList.get(groupPosition).drafts.get(childPosition).workDraftsBoxId;
                if (type == 1) {
                    // 作业
                    Routers.open(DraftsActivity.this, "cydeto_teacher://publish_voice_homework?enterType=" + PublishVoiceHomeworkActivity.ENTER_TYPE_DRAFT + "&draftId=" + draftId);
                }
            }

            @Override
            public void onClickDelete(View view, int groupPosition, int childPosition) {
                // The id is read before the row is removed, because removing it shifts the
                // positions.
                int draftId = draftDateList.get(groupPosition).drafts.get(childPosition).workDraftsBoxId;
                deleteDraft(draftId);
                // The row is removed locally as soon as the delete request is sent, without
                // waiting for the server's reply. A date group left empty here is removed, as in
                // the event handler below.
                draftDateList.get(groupPosition).drafts.remove(childPosition);
                if (draftDateList.get(groupPosition).drafts.isEmpty()) {
                    draftDateList.remove(groupPosition);
                }
                draftsAdapter.notifyParentDataSetChanged(true);
                // The list can only shrink here, so only the empty case changes visibility.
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

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later events from reaching this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void getData() {
        // The page number is captured when the request is sent, so the reply decides whether to
        // clear by the page it answers, even if page changes in the meantime.
        final int requestPage = page;
        HttpRetrofit.getInstance().httpService.getDraftList(UserManager.getInstance().getLoginToken(), null, requestPage, pageSize)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((result) -> {
                    // Example: a refresh with page 1 clears the list and adds the reply's groups;
                    // a load-more with page 2 keeps the list and appends them.
                    if (result.code == 200) {
                        if (requestPage == 1) {
                            draftDateList.clear();
                        }
                        draftDateList.addAll(result.data.draftDateList);
                        // Both indicators are stopped because the reply cannot tell whether a
                        // refresh or a load-more started it.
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
                        // Undoes a load-more's increment so the next load-more asks for the same
                        // page again: a failed page 3 leaves page at 2. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                        showMessage(result.msg);
                    }
                }, (throwable -> {
                    if (page > 1) {
                        page--;
                    }
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }));
    }

    /**
     * Success shows a message. A non-200 code or a failed request shows the error and reloads the
     * list from the first page so the locally removed row comes back.
     */
    private void deleteDraft(int draftId) {
        HttpRetrofit.getInstance().httpService.deleteDraft(UserManager.getInstance().getLoginToken(), draftId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("删除成功");
                    } else {
                        showMessage(result.msg);
                        page = 1;
                        getData();
                    }
                }, (throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                    page = 1;
                    getData();
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_icon:
                search();
                break;
        }
    }

    /**
     * Removes the draft whose id matches the event, if it is among the loaded pages, and drops its
     * date group when that leaves the group empty. An id that is not loaded changes nothing.
     */
    @Subscribe
    public void deleteDraft(EventProtocol.DeleteDraft deleteDraft) {
        int i = -1, j = -1;
        // Scans every group without stopping early, so when ids are duplicated the last match is
        // the one removed.
        for (int k = 0, length = draftDateList.size(); k < length; k++) {
            for (int l = 0, size = draftDateList.get(k).drafts.size(); l < size; l++) {
                if (deleteDraft.draftId == draftDateList.get(k).drafts.get(l).workDraftsBoxId) {
                    i = k;
                    j = l;
                }
            }
        }
        if (i != -1 && j != -1) {
            draftDateList.get(i).drafts.remove(j);
            if (draftDateList.get(i).drafts.isEmpty()) {
                draftDateList.remove(i);
            }
            draftsAdapter.notifyParentDataSetChanged(true);
            // Unlike the row-delete path, both branches set visibility here.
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
     * Reloads from page 1 whenever a RefreshDrafts event is posted.
     */
    @Subscribe
    public void refresh(EventProtocol.RefreshDrafts refresh) {
        page = 1;
        getData();
    }

    /**
     * 搜索草稿箱
     */
    private void search() {
        // The search popup slides up from the bottom without a shadow and closes on back but not
        // on an outside tap. A chosen draft of type 1 opens the same publish route as a list
        // click.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new DraftClickCallback() {
                    @Override
                    public void onClickDraft(int draftId, int type) {
                        if (type == 1) {
                            // 作业
                            Routers.open(DraftsActivity.this, "cydeto_teacher://publish_voice_homework?enterType=" + PublishVoiceHomeworkActivity.ENTER_TYPE_DRAFT + "&draftId=" + draftId);
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new DraftSearchPopup(this))
                .show();
    }

}
