/*
 * Shows a class's pre-arranged timetable as expandable groups, lets the teacher open any entry for
 * editing, and publishes the arrangement only when no entry carries a non-zero status. getData
 * fills parentList, the same list object the adapter was built on, so each reload clears and
 * refills it and then notifies the adapter. initView registers with EventBus and starts a
 * five-minute timer that asks the server to refresh the preview. A RefreshPreviewTimetable event
 * reloads the list. onDestroy unregisters and disposes the timer.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.PreviewTimetable;
import com.cydeto.teacher.http.entity.resp.PreviewTimetableGroup;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.PreviewTimetableAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function: 预览发布课表
 */
public class PreviewPublishTimetableActivity extends BaseActivity implements RxView.Action<View> {

    /**
     * Set from the layout by PreviewPublishTimetableActivity_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_yes)
    TextView  tv_yes;
    @BindView(R.id.rv_preview_timetable)
    RecyclerView rv_preview_timetable;

    /**
     * Built on parentList in initView. Every data change goes through
     * notifyParentDataSetChanged(true).
     */
    private PreviewTimetableAdapter previewTimetableAdapter;
    /**
     * Shared with the adapter by reference and never reassigned, only cleared and refilled, so the
     * adapter always reads the current groups.
     */
    private List<PreviewTimetableGroup> parentList = new ArrayList<>();
    /**
     * Reset to true on each savePublish call and set false when any timetable has a non-zero
     * status.
     */
    private boolean right = true;
    /**
     * Sent to every request on this screen and read from the intent. It is 0 if the extra is
     * absent.
     */
    private int classId;
    /**
     * Kept only so onDestroy can stop the periodic refresh.
     */
    private Disposable flushDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_preview_publish_timetable;
    }

    @Override
    protected void initView() {
        // The fallback is the field's current value, which is still 0 here.
        classId = getIntent().getIntExtra("classId", classId);
        // Needed for refreshPreviewTimetable to receive events. onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Uses dark status-bar text where the device supports it and a gray status bar otherwise,
        // padding the toolbar in both cases.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // Both views are handled in onClick.
        RxView.setOnClickListeners(this, iv_back, tv_yes);

        previewTimetableAdapter = new PreviewTimetableAdapter(parentList);
        // listPosition indexes the group and position indexes the timetable inside it. For
        // example, (1, 0) opens the first timetable of the second group, passing its
        // classTableTmpId and its status as errorType.
        previewTimetableAdapter.setOnClickListener((v, listPosition, position) -> {
            Routers.open(PreviewPublishTimetableActivity.this, "cydeto_teacher://edit_preview_timetable?tempTimetableId="
                    + parentList.get(listPosition).timetables.get(position).classTableTmpId + "&errorType="
                    + parentList.get(listPosition).timetables.get(position).status);
        });// 点击编辑

        previewTimetableAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                // Stores the expanded state on the group model and then rebinds all parents so the
                // view matches.
                parentList.get(parentPosition).isExpand=true;
                previewTimetableAdapter.notifyParentDataSetChanged(true);
            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                parentList.get(parentPosition).isExpand=false;
                previewTimetableAdapter.notifyParentDataSetChanged(true);
            }
        });

        rv_preview_timetable.setHasFixedSize(true);
        rv_preview_timetable.setLayoutManager(new LinearLayoutManager(this));
        rv_preview_timetable.setAdapter(previewTimetableAdapter);

        // 每5分钟刷新一次预排课
        flushDisposable = Observable.interval(5, 5, TimeUnit.MINUTES).subscribe(aLong ->
                flushPreviewTimetable());

    }

    @Override
    protected void getData() {
        // On code 200 the server groups replace the list contents. Any other code shows the server
        // message, and transport errors are turned into a message by HttpExceptionHandle.
        HttpRetrofit.getInstance().httpService.getPreviewTimetable(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(data -> {
                    if (data.code == 200) {
                        // Clearing before addAll makes a reload replace the groups rather than
                        // append a second copy.
                        parentList.clear();
                        parentList.addAll(data.data);
                        previewTimetableAdapter.notifyParentDataSetChanged(true);
                    } else {
                        showMessage(data.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the five-minute timer so it does not fire after the screen is gone.
        if (flushDisposable != null) {
            flushDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yes:// 确认发布
                // Validation and the publish request both happen in savePublish.
                savePublish();
                break;
        }
    }

    /**
     * Counts every timetable with a non-zero status. For example, groups with statuses [0, 2] and
     * [1] give errorCount 2 and right false, and the conflict hint is shown with 2. An empty list
     * skips the loop and is reported before the conflict check.
     */
    private void savePublish() {
        int errorCount = 0;
        right = true;
        for (PreviewTimetableGroup previewTimetableGroup : parentList) {
            for (PreviewTimetable previewTimetable : previewTimetableGroup.timetables) {
                if (previewTimetable.status != 0) {
                    errorCount++;
                    right = false;
                }
            }
        }

        if (parentList.isEmpty()) {
            showMessage("已删除所有预排课");
        } else if (!right) {
            showMessage(getString(R.string.publish_conflict_hint, errorCount));
        } else {
            // showLoading runs on subscribe, and hideLoading runs on completion or on error.
            HttpRetrofit.getInstance().httpService.saveCyclePublishCourse(UserManager.getInstance().getLoginToken(), classId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(response -> {
                        if (response.code == 200) {
                            showMessage("排课成功");
                            // Posted before this screen finishes so listeners can reload course
                            // details.
                            EventBus.getDefault()
                                    .post(new EventProtocol.RefreshCourseDetail());
                            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and
                            // closes the activities above it instead of stacking a new one.
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            showMessage(response.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, this::hideLoading, disposable -> showLoading());
        }
    }

    /**
     * Called from the interval timer. Both the response and any error are discarded, and the shown
     * list is not reloaded by this call.
     */
    private void flushPreviewTimetable() {
        HttpRetrofit.getInstance().httpService.flushPreviewClassTimetable(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(response -> {}, throwable -> {});
    }

    /**
     * Any RefreshPreviewTimetable post reloads the whole list through getData.
     */
    @Subscribe
    public void refreshPreviewTimetable(EventProtocol.RefreshPreviewTimetable event) {
        getData();
    }

}
