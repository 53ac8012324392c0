/*
 * Previews a class's pre-arranged timetable as expandable groups and publishes it. initView
 * registers on EventBus, attaches an expandable adapter over parentList, and starts a five-minute
 * timer that asks the server to flush the preview. getData loads the groups, and a
 * RefreshPreviewTimetable event reloads them. Tapping a course opens its editor, and the confirm
 * button publishes only when every course has status 0. onDestroy unregisters from EventBus and
 * stops the timer that initView started.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.PreviewTimetable;
import com.cydeto.teacher.http.entity.resp.PreviewTimetableGroup;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.cydeto.teacher.ui.adapter.PreviewTimetableAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The router delivers classId as an int extra. It scopes the preview load, the flush and the
 * publish.
 */
@Router(value = "preview_publish_course", intParams = {"classId"})
public class PreviewPublishTimetableActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.rv_preview_timetable)
    RecyclerView rv_preview_timetable;

    private PreviewTimetableAdapter previewTimetableAdapter;
    // Shared with the adapter: getData refills it in place and then calls
    // notifyParentDataSetChanged.
    private List<PreviewTimetableGroup> parentList = new ArrayList<>();
    private int classId;
    // Reset to true at the start of each savePublish and set to false when any course has a
    // nonzero status.
    private boolean right = true;
    // Holds the periodic flush timer so that onDestroy can stop it.
    private Disposable flushDisposable;

    @Override
    protected void initView() {
        // The default is the field's own value, which is still 0 at this point.
        classId = getIntent().getIntExtra("classId", classId);
        // Paired with the unregister in onDestroy. While registered, refreshPreviewTimetable
        // receives events.
        EventBus.getDefault().register(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_yes);

        previewTimetableAdapter = new PreviewTimetableAdapter(parentList);
        previewTimetableAdapter.setOnClickListener((clickChildView, parentPosition, childPosition) -> {
            // The edit screen gets the course's temporary id and its status as errorType, both
            // read from the tapped group and child positions.
            Routers.open(this, "cydeto_teacher://edit_preview_timetable?tempTimetableId="
                    + parentList.get(parentPosition).timetables.get(childPosition).classTableTmpId
                    + "&errorType=" + parentList.get(parentPosition).timetables.get(childPosition).status);
        });
        previewTimetableAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                // The expansion is recorded on the group itself, and the parents are then
                // renotified with true, which keeps the adapter's current expansion state.
                parentList.get(parentPosition).isExpand = true;
                previewTimetableAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                parentList.get(parentPosition).isExpand = false;
                previewTimetableAdapter.notifyParentDataSetChanged(true);
            }
        });
        rv_preview_timetable.setHasFixedSize(true);
        rv_preview_timetable.setLayoutManager(new LinearLayoutManager(this));
        rv_preview_timetable.setAdapter(previewTimetableAdapter);

        // The first tick comes after five minutes and then every five minutes. Each tick sends a
        // flush request for this class until onDestroy disposes the timer.
        flushDisposable = Observable.interval(5, 5, TimeUnit.MINUTES)
                .subscribe(aLong -> flushPreviewTimetable());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_publish_timetable;
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService
                .getPreviewTimetable(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    // A non-200 code only shows the message and leaves the current groups on
                    // screen.
                    if (httpResult.code == 200) {
                        parentList.clear();
                        parentList.addAll(httpResult.data);
                        previewTimetableAdapter.notifyParentDataSetChanged(true);
                    } else
                        showMessage(httpResult.msg);
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (flushDisposable != null)
            flushDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_yes:
                savePublish();
                break;

            default:
                break;
        }
    }

    /**
     * 保存课程发布
     */
    private void savePublish() {
        int conflictCount = 0; //冲突课程数
        right = true;
        for (PreviewTimetableGroup previewTimetableGroup : parentList) {
            for (PreviewTimetable previewTimetable : previewTimetableGroup.timetables) {
                // Any status other than 0 counts as a conflict. For groups with statuses [0, 2]
                // and [1], conflictCount ends at 2 and right is false, so the conflict hint shows
                // 2 and nothing is sent.
                if (previewTimetable.status != 0) {
                    conflictCount += 1;
                    right = false;
                }
            }
        }

        // With no groups left there is nothing to publish, so only a message is shown.
        if (parentList.isEmpty())
            showMessage("已删除所有预排课");
        else {
            if (right) {
                HttpRetrofit.getInstance().httpService
                        .saveCyclePublishCourse(UserManager.getInstance().getLoginToken(), classId)
                        .compose(HttpRetrofit.schedulersTransformer())
                        .subscribe(httpResult -> {
                            if (httpResult.code == 200) {
                                showMessage("排课成功");
                                // Lets screens subscribed to RefreshCourseDetail reload their
                                // course data.
                                EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());

                                Intent intent = new Intent(this, MainActivity.class);
                                // CLEAR_TOP together with SINGLE_TOP returns to an existing
                                // MainActivity and removes the activities above it, instead of
                                // stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else
                                showMessage(httpResult.msg);
                        }, throwable -> {
                            // The loading view shown on subscribe is hidden here on error.
                            // Otherwise the completion callback hides it, including after a
                            // non-200 code.
                            hideLoading();
                            showMessage(HttpExceptionHandle.handleException(throwable).message);
                        }, () -> hideLoading(), disposable -> showLoading());
            } else
                showMessage(getString(R.string.publish_conflict_hint, conflictCount));
        }
    }

    /**
     * 刷新预排课
     */
    private void flushPreviewTimetable() {
        // Both outcomes are dropped, and the empty error consumer keeps a failed flush from
        // reaching RxJava's global error handler.
        HttpRetrofit.getInstance().httpService
                .flushPreviewClassTimetable(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {

                }, throwable -> {

                });
    }

    @Subscribe
    public void refreshPreviewTimetable(EventProtocol.RefreshPreviewTimetable refreshPreviewTimetable) {
        // Reloads the groups from the server and replaces parentList's contents.
        getData();
    }
}
