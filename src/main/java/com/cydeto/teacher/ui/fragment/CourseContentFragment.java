/*
 * Shows the lesson content of one timetable entry in a course detail: a supplementary text, a base
 * text and a list of plan items. getInstance stores timetableId in the arguments. initView reads
 * it, registers with EventBus and sets up the adapter over planContentList. getData fetches the
 * content and fills both texts and the list. It runs from lazyLoad when isPrepared and isVisible
 * are both set, from refreshContent with a new id, and on each RefreshCourseDetail event.
 * isAddContent lets a caller ask whether the last successful load returned any plan items.
 */
package com.cydeto.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CourseContentBean;
import com.cydeto.teacher.http.entity.resp.PlanContent;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.CoursePlanContentAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：课程详情 课堂内容
 */

public class CourseContentFragment extends BaseFragment {
    @BindView(R.id.rv_plan_content)
    RecyclerView rv_plan_content;
    @BindView(R.id.tv_plan_content_empty)
    TextView tv_plan_content_empty;
    @BindView(R.id.tv_supplement_content)
    TextView tv_supplement_content;
    @BindView(R.id.tv_base_content)
    TextView tv_base_content;
    /**
     * Read from the arguments in initView; refreshContent can replace it with another entry's id.
     */
    private int timetableId;
    private CoursePlanContentAdapter planContentAdapter;
    private List<PlanContent> planContentList = new ArrayList<>();
    /**
     * Holds only the latest content request, because each getData call overwrites it.
     */
    private Disposable contentDisposable;

    public static CourseContentFragment getInstance(int timetableId) {
        CourseContentFragment fragment = new CourseContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timetableId", timetableId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisible) {
            getData();
        }
    }

    @Override
    protected void initView(View view) {
        // Guarded so that running initView again does not register twice; onDestroy checks the
        // same way before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView starts no request itself; content arrives through lazyLoad, refreshContent or
        // the RefreshCourseDetail event.
        timetableId = getArguments().getInt("timetableId");

        planContentAdapter = new CoursePlanContentAdapter(planContentList);
        rv_plan_content.setHasFixedSize(true);
        rv_plan_content.setLayoutManager(new LinearLayoutManager(context));
        rv_plan_content.setAdapter(planContentAdapter);
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request when the view goes away keeps its callback from updating
        // views that are being torn down.
        if (contentDisposable != null && !contentDisposable.isDisposed()) {
            contentDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Before the first successful load the list is empty, so this returns false; a failed load
     * keeps the answer from the previous load.
     */
    public boolean isAddContent() {
        return !planContentList.isEmpty();
    }

    public void refreshContent(int timetableId) {
        this.timetableId = timetableId;
        getData();
    }

    private void getData() {
        contentDisposable = HttpRetrofit.getInstance().httpService.getCourseContent(UserManager.getInstance().getLoginToken(),
                timetableId).compose(HttpRetrofit.schedulersTransformer()).subscribe(result -> {
            if (result.code == 200) {
                // Both texts are set before the list check, so they update even when the plan list
                // comes back empty.
                tv_supplement_content.setText(result.data.additionalContent);
                tv_base_content.setText(result.data.beddingContent);
                // An empty plan list shows the empty text and clears planContentList, so
                // isAddContent reports no content.
                if (result.data.contentList.isEmpty()) {
                    tv_plan_content_empty.setVisibility(View.VISIBLE);
                    rv_plan_content.setVisibility(View.GONE);
                    planContentList.clear();
                    planContentAdapter.notifyDataSetChanged();
                } else {
                    tv_plan_content_empty.setVisibility(View.GONE);
                    rv_plan_content.setVisibility(View.VISIBLE);
                    planContentList.clear();
                    planContentList.addAll(result.data.contentList);
                    planContentAdapter.notifyDataSetChanged();
                }
            } else {
                showMessage(result.msg);
            }
        }, error -> {
            showMessage(HttpExceptionHandle.handleException(error).message);
        });
    }

    @Subscribe
    public void refreshCourseContent(EventProtocol.RefreshCourseDetail refreshCourseDetail) {
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_content;
    }
}
