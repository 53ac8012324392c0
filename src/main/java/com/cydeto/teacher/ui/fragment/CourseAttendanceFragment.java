/*
 * Shows the sign-in status of students for one timetable entry in a course detail and lets the
 * teacher open a replacement sign-in page. getInstance stores timetableId in the arguments, and
 * initView reads it back before any request. Data is reloaded in four ways: by lazyLoad when
 * isPrepared and isVisible are both set, by a 30-second timer that calls lazyLoad, by
 * refreshAttendance with a new id, and by the ReplaceSignSuccessful event. Each reload replaces
 * studentList, toggles the empty view and sets whether tv_replace_sign is shown and enabled. The
 * timer and the event registration last until onDestroy, while the latest request is disposed in
 * onDestroyView.
 */
package com.cydeto.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CourseAttendanceBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.CourseDetailAttendanceAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description：课程详情 签到Fragment
 */

public class CourseAttendanceFragment extends BaseFragment implements RxView.Action<View> {
    @BindView(R.id.rv_attendance)
    RecyclerView rv_attendance;
    @BindView(R.id.tv_replace_sign)
    TextView tv_replace_sign;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private int timetableId;
    /**
     * Sent unchanged as the third argument of every getCourseAttendance request.
     */
    private static String TIMEID = "20180411105313387";
    private CourseDetailAttendanceAdapter attendanceAdapter;
    private List<CourseAttendanceBean.AttendanceStudent> studentList = new ArrayList<>();
    /**
     * Polling timer, created at most once and disposed only in onDestroy.
     */
    private Disposable disposable;
    /**
     * Holds only the most recent attendance request, because each getData call overwrites it.
     */
    private Disposable attendanceDisposable;

    public static CourseAttendanceFragment getInstance(int timetableId) {
        CourseAttendanceFragment fragment = new CourseAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timetableId", timetableId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // If either inherited flag is false nothing is fetched, so timer ticks do nothing while
        // the page is not prepared or not visible.
        if (isPrepared && isVisible) {
            getData();
        }
    }

    @Override
    protected void initView(View view) {
        timetableId = getArguments().getInt("timetableId");
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception, if initView runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        attendanceAdapter = new CourseDetailAttendanceAdapter(studentList);
        rv_attendance.setHasFixedSize(true);
        rv_attendance.setLayoutManager(new LinearLayoutManager(context));
        rv_attendance.setAdapter(attendanceAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rv_attendance, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        RxView.setOnClickListeners(this, tv_replace_sign);

        // The null check keeps a second timer from starting; the first tick comes 30 seconds after
        // subscription and then one every 30 seconds.
        if (disposable == null) {
            disposable = Observable.interval(30, 30, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        // Going through lazyLoad instead of getData applies the prepared and
                        // visible check to every tick.
                        lazyLoad();
                    });
        }
    }

    /**
     * Switches to another timetable entry and fetches at once, without the prepared and visible
     * check.
     */
    public void refreshAttendance(int timetableId) {
        this.timetableId = timetableId;
        getData();
    }

    private void getData() {
        attendanceDisposable = HttpRetrofit.getInstance().httpService.getCourseAttendance(UserManager.getInstance().getLoginToken(),
                timetableId, TIMEID).compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // agentAttend decides whether the button is shown; the loop below decides
                        // whether it is enabled.
                        tv_replace_sign.setVisibility(result.data.agentAttend ? View.VISIBLE : View.GONE);
                        studentList.clear();
                        studentList.addAll(result.data.studentList);
                        attendanceAdapter.notifyDataSetChanged();

                        ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
                        rv_attendance.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
                        // replace sign is enabled only when some student has sign status 2
                        boolean noneWithStatusTwo = true;
                        for (CourseAttendanceBean.AttendanceStudent student : studentList) {
                            if (student.signStatus == 2) {
                                noneWithStatusTwo = false;
                                break;
                            }
                        }
                        // For example, sign statuses [1, 2, 1] enable the button, while [1, 1] or
                        // an empty list leave it disabled.
                        tv_replace_sign.setEnabled(!noneWithStatusTwo);
                    } else {
                        showMessage(result.msg);
                    }
                }, error -> {
                    showMessage(HttpExceptionHandle.handleException(error).message);
                });
    }

    @Override
    public void onDestroyView() {
        // Only the latest request is disposed here; the polling timer keeps its own lifetime until
        // onDestroy.
        if (attendanceDisposable != null && !attendanceDisposable.isDisposed()) {
            attendanceDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        // This matches the registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_replace_sign:
                // Opens the replacement sign-in page through the router URL, passing the current
                // timetableId as a query parameter.
                Routers.open(context, "cydeto_teacher://replace_sign?timetableId=" + timetableId);
                break;
        }
    }

    @Subscribe
    public void refreshAttendance(EventProtocol.ReplaceSignSuccessful replaceSignSuccessful) {
        // A successful replacement sign-in reloads at once, without the prepared and visible
        // check.
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_attendance;
    }
}
