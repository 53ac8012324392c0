/*
 * Shows one timetable course, loads its details from the server, and lets the teacher start or
 * finish it. getData fetches the course for courseId and initCourseDetailData fills the header,
 * picks the start/finish button state from status, and runs a once-per-second elapsed-time ticker
 * while the course is in progress. A tap on the button walks through a chain of checks and popups
 * (previous course, location permission, map, date confirmation, minimum duration, added content)
 * before openCourse or finishCourse calls the server. On success those calls post
 * RefreshCourseDetail, which this activity also receives, so it reloads itself; three fragments
 * for content, attendance and rating sit in a pager that the tab texts switch.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CourseDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.OpenCourseLocationModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.CourseDetailPagerAdapter;
import com.cydeto.teacher.ui.fragment.CourseAttendanceFragment;
import com.cydeto.teacher.ui.fragment.CourseContentFragment;
import com.cydeto.teacher.ui.fragment.CourseRatingFragment;
import com.cydeto.teacher.ui.popup.AskFinishCoursePopup;
import com.cydeto.teacher.ui.popup.AskOpenClassPopup;
import com.cydeto.teacher.ui.popup.HintAddCourseContentPopup;
import com.cydeto.teacher.ui.popup.HintFinishPreviousCourse;
import com.cydeto.teacher.ui.popup.OpenCourseMapPopup;
import com.cydeto.teacher.ui.popup.callback.OpenCoursePopupCallback;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.utils.Log;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the "course_detail" route with an integer courseId parameter, which initView reads
 * back from the intent extras.
 */
@Router(value = "course_detail", intParams = {"courseId"})
public class CourseDetailActivity extends BaseActivity implements RxView.Action<View> {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.iv_course_state)
    ImageView iv_course_state;
    @BindView(R.id.tv_course_date)
    TextView tv_course_date;
    @BindView(R.id.tv_course_week)
    TextView tv_course_week;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    @BindView(R.id.tv_course_content)
    TextView tv_course_content;
    @BindView(R.id.tv_course_attendance)
    TextView tv_course_attendance;
    @BindView(R.id.tv_course_rating)
    TextView tv_course_rating;
    @BindView(R.id.vp_course)
    NoScrollViewPager vp_course;
    @BindView(R.id.ll_start_class)
    LinearLayout ll_start_class;
    @BindView(R.id.tv_course_state)
    TextView tv_course_state;
    @BindView(R.id.tv_run_time)
    TextView tv_run_time;
    // Course id for every request on this screen; it stays 0 if the intent carries no courseId
    // extra, and hintFinishPreviousCourse can replace it with the previous course's id.
    private int courseId;

    // Subscription of the elapsed-time ticker; disposed when the course reaches status 2 or the
    // activity is destroyed.
    private Disposable disposable;
    private List<Fragment> fragmentList = new ArrayList<>();
    private CourseDetailPagerAdapter courseDetailPagerAdapter;
    private CourseContentFragment contentFragment;
    private CourseAttendanceFragment attendanceFragment;
    private CourseRatingFragment ratingFragment;
    // sdfYmd parses the course date, sdfMd is its display form, and sdfYmdhms parses the actual
    // begin and end timestamps.
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfMd = new SimpleDateFormat("MM.dd");
    private SimpleDateFormat sdfYmdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Null until the first successful load; clickStartCourse checks it, and the methods reached
    // from there rely on it being set.
    private CourseDetailBean detail;
    // Non-null while a ticker is running, so a reload during status 1 does not start a second
    // ticker.
    private Observable observable;
    // Location sent with openCourse; filled from the map popup when a location is required,
    // otherwise sent as created.
    private OpenCourseLocationModel locationModel = new OpenCourseLocationModel();

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        // Falls back to the field's current value, 0, when the extra is absent.
        courseId = getIntent().getIntExtra("courseId", courseId);
        // Registration is required for refreshCourseDetail to receive events and is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Dark status bar text where the device supports it; otherwise a grey status bar color is
        // used instead.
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

        // All listed views share this activity's onClick, which dispatches on the view id.
        RxView.setOnClickListeners(this, iv_back, tv_edit, tv_course_content, tv_course_attendance, tv_course_rating, ll_start_class);
        // The order added here sets the pager positions 0, 1 and 2 that onClick and onPageSelected
        // rely on.
        contentFragment = CourseContentFragment.getInstance(courseId);
        fragmentList.add(contentFragment);
        attendanceFragment = CourseAttendanceFragment.getInstance(courseId);
        fragmentList.add(attendanceFragment);
        ratingFragment = CourseRatingFragment.getInstance(courseId);
        fragmentList.add(ratingFragment);
        courseDetailPagerAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager(), fragmentList);
        vp_course.setAdapter(courseDetailPagerAdapter);
        vp_course.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one of the three tabs selected to match the page, whether the page
                // changed by tap or by code.
                switch (position) {
                    case 0:
                        tv_course_content.setSelected(true);
                        tv_course_attendance.setSelected(false);
                        tv_course_rating.setSelected(false);
                        break;
                    case 1:
                        tv_course_content.setSelected(false);
                        tv_course_attendance.setSelected(true);
                        tv_course_rating.setSelected(false);
                        break;
                    case 2:
                        tv_course_content.setSelected(false);
                        tv_course_attendance.setSelected(false);
                        tv_course_rating.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not called for the initial page, so tab 0 is marked selected here by
        // hand.
        tv_course_content.setSelected(true);
        tv_course_attendance.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so it no longer updates tv_run_time after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void getData() {
        //初始化数据
        HttpRetrofit.getInstance().httpService.getCourseDetail(UserManager.getInstance().getLoginToken(), courseId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the screen as it was.
                    if (result.code == 200) {
                        initCourseDetailData(result.data);
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }

    private void initCourseDetailData(CourseDetailBean data) {
        detail = data;
        // Parses the date as yyyy-MM-dd and redisplays it as MM.dd.
        tv_course_date.setText(TimeUtils.date2String(TimeUtils.string2Date(data.date, sdfYmd), sdfMd));
        tv_course_week.setText(data.week);
        tv_course_name.setText(data.courseInfo);
        tv_course_time.setText(data.beginTime + "-" + data.endTime);
        tv_teacher_name.setText(data.teacherName + "  |");
        tv_language.setText("语种:  " + StringUtils.getLanguageE2C(data.language));
        tv_address.setText(data.teachbaseName + "-" + data.classroomName);
        // Course types other than 1, 2 and 3 leave the type text unchanged.
        if (data.courseType == 1) {
            tv_course_type.setText("正式课");
        } else if (data.courseType == 2) {
            tv_course_type.setText("公开课");
        } else if (data.courseType == 3) {
            tv_course_type.setText("宣讲课");
        }
        // editStatus 1 hides the edit entry; any other value shows it.
        tv_edit.setVisibility(data.editStatus == 1 ? View.GONE : View.VISIBLE);


        // Status 0 shows the start state and clears the run time.
        if (data.status == 0) {
            iv_course_state.setImageResource(R.drawable.icon_timetable_startclass);
            tv_course_state.setText("开始上课");
            tv_run_time.setText(null);
            ll_start_class.setEnabled(true);
        } else if (data.status == 1) {
            tv_course_state.setText("立即结束");
            iv_course_state.setImageResource(R.drawable.icon_timetable_endclass);
            ll_start_class.setEnabled(true);
            // getTimeSpanByNow with unit 1000 returns seconds between the begin time and now; abs
            // drops the sign. The AtomicLong lets the ticker lambda keep a mutable counter.
            // Example: begun 90 seconds ago gives 90, and the first tick shows 91 seconds.
            AtomicLong al = new AtomicLong(Math.abs(TimeUtils.getTimeSpanByNow(data.actualBeginTime, sdfYmdhms, 1000)));
            Log.e("秒数" + al.get());
            // If a ticker already exists it keeps its own counter, and the new value computed
            // above is not used by it.
            if (observable == null) {
                // Emits at once and then every second, so the run time appears without waiting a
                // full second.
                observable = Observable.interval(0, 1, TimeUnit.SECONDS);
                disposable = observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            // Each tick adds one second and passes milliseconds to formatTime.
                            tv_run_time.setText(StringUtils.formatTime(al.addAndGet(1) * 1000));
                        }, o -> {
                        });
            }
        } else if (data.status == 2) {
            // Status 2 stops the ticker and clears observable, so a later status 1 would start a
            // fresh one.
            if (disposable != null) {
                disposable.dispose();
            }
            observable = null;
            tv_course_state.setText("已经结束");
            ll_start_class.setEnabled(false);
            iv_course_state.setImageResource(R.drawable.icon_timetable_finished);
            // Course length in seconds between actual end and begin. Example: 45 minutes gives
            // 2700, shown as formatTime(2700000).
            long l = Math.abs(TimeUtils.getTimeSpan(data.actualEndTime, data.actualBeginTime, sdfYmdhms, 1000));
            tv_run_time.setText(StringUtils.formatTime(l * 1000));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Opens the timetable editor for this course through its route, passing courseId
                // as timetableId.
                Routers.open(this, "cydeto_teacher://edit_timetable?timetableId=" + courseId);
                break;
            case R.id.tv_course_content:
                vp_course.setCurrentItem(0);
                break;
            case R.id.tv_course_attendance:
                vp_course.setCurrentItem(1);
                break;
            case R.id.tv_course_rating:
                vp_course.setCurrentItem(2);
                break;
            case R.id.ll_start_class:
                clickStartCourse();
                break;
        }
    }

    // Status 0 or -1 goes through the previous-course check before starting; status 1 may finish
    // only after at least 300 seconds and only once content was added; other statuses do nothing.
    // Example: begun 240 seconds ago is under 5 * 60, so only the message shows.
    private void clickStartCourse() {
        if (detail != null) {
            if (detail.status == 0 || detail.status == -1) {
                checkPreviousCourse();
            } else if (detail.status == 1) {
                if (Math.abs(TimeUtils.getTimeSpanByNow(detail.actualBeginTime, sdfYmdhms, 1000)) < 5 * 60) {
                    showMessage("上课时间必须大于5分钟");
                    return;
                }
                if (contentFragment != null) {
                    if (contentFragment.isAddContent()) {
                        askFinishCourse();
                    } else {
                        HintAddPlanContent();
                    }
                }
            }
        }
    }

    // signRadiusFlag 1 means the start needs a location: fine location permission is checked or
    // requested, and a grant leads to the map; a refusal only shows a message.
    private void operationCurrentCourse() {
        if (detail.signRadiusFlag == 1) {
            if (AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                //请求当前位置
                askOpenCourse(true);
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .onGranted(data -> {
                            askOpenCourse(true);
                        })
                        .onDenied(data -> {
                            showMessage("定位权限已被禁止，请打开后再试");
                        })
                        .start();
            }
        } else {
            askOpenCourse(false);
        }
    }

    // Bottom popup with a map for this course; clickOpenCourse copies the chosen longitude,
    // latitude and address into locationModel and then starts the course. Back press is not
    // consumed.
    private void openCourseMap() {
        new XPopup.Builder(this).popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OpenCoursePopupCallback() {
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
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void clickOpenCourse(OpenCourseLocationModel data) {
                        locationModel.lng = data.lng;
                        locationModel.lat = data.lat;
                        locationModel.addr = data.addr;
                        openCourse();
                    }
                }).asCustom(new OpenCourseMapPopup(this, detail)).show();
    }

    // A course dated today proceeds directly; for any other date the teacher must confirm in a
    // popup showing that date, after which the same branch runs.
    private void askOpenCourse(boolean isNeedLocation) {

        if (TimeUtils.isToday(detail.date, sdfYmd)) {
            if (isNeedLocation) {
                openCourseMap();
            } else {
                openCourse();
            }
            return;
        }

        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        if (isNeedLocation) {
                            openCourseMap();
                        } else {
                            openCourse();
                        }

                    }
                }).asCustom(new AskOpenClassPopup(this, detail.date)).show();
    }

    // Finishing needs explicit confirmation; only the yes button calls finishCourse.
    private void askFinishCourse() {
        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        finishCourse();
                    }
                })
                .asCustom(new AskFinishCoursePopup(this)).show();

    }

    // Informs that content must be added before finishing; it has no callback, so nothing follows
    // from it.
    private void HintAddPlanContent() {
        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new HintAddCourseContentPopup(this)).show();

    }

    // On yes, the screen switches to the previous course: courseId is replaced, the detail is
    // reloaded, and the content and attendance fragments are pointed at the new id.
    private void hintFinishPreviousCourse(String message, final int previousCourseId) {
        new XPopup.Builder(this).popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        courseId = previousCourseId;
                        getData();
                        contentFragment.refreshContent(courseId);
                        attendanceFragment.refreshAttendance(courseId);
                    }
                })
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new HintFinishPreviousCourse(this, message)).show();

    }

    /**
     * 开课
     */
    private void openCourse() {
        // On success it posts RefreshCourseDetail, which refreshCourseDetail below turns into a
        // reload, and ReplaceSignSuccessful. The loading indicator shows on subscribe and hides on
        // completion or error.
        HttpRetrofit.getInstance().httpService.
                openCourse(UserManager.getInstance().getLoginToken(), detail.classId, detail.classTableId, locationModel)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("开课成功");
                        EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                        EventBus.getDefault().post(new EventProtocol.ReplaceSignSuccessful());
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, () -> hideLoading(), o -> showLoading());
    }

    /**
     * 检测上一节课次的状态
     */
    private void checkPreviousCourse() {
        // bizCode "0000" lets the start continue; "218" shows the server's message and offers a
        // switch to preClassTableId. Any other bizCode does nothing.
        HttpRetrofit.getInstance().httpService.checkPreviousCourse(UserManager.getInstance().getLoginToken(), detail.classId, detail.classTableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        if (result.data.bizCode.equals("0000")) {
                            operationCurrentCourse();
                        } else if (result.data.bizCode.equals("218")) {
                            hintFinishPreviousCourse(result.data.bizMsg, result.data.preClassTableId);
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, () -> hideLoading(), o -> showLoading());
    }

    private void finishCourse() {
        // Sends a newly created location model rather than locationModel, so the location picked
        // for starting is not reused here.
        HttpRetrofit.getInstance().httpService.
                finishCourse(UserManager.getInstance().getLoginToken(), detail.classId, detail.classTableId, new OpenCourseLocationModel())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("下课成功");
                        EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, () -> hideLoading(), o -> showLoading());
    }

    // Reloads the detail for the current courseId; the event parameter, which shadows the detail
    // field, is not read.
    @Subscribe
    public void refreshCourseDetail(EventProtocol.RefreshCourseDetail detail) {
        getData();
    }
}
