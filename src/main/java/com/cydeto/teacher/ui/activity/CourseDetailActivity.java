/*
 * Shows one timetable entry: it loads the course detail by id, fills the header views, and hosts
 * three tab fragments in a pager whose tab labels follow the selected page. The detail's status
 * drives the start/finish button: 0 offers start, 1 offers finish and runs a per-second
 * elapsed-time ticker, and 2 shows the final duration and disables the button. Starting goes
 * through checkPreviousCourse, an optional location permission and map popup, then openCourse.
 * Finishing needs five minutes elapsed, added content and a confirmation before finishCourse. Both
 * successful calls post RefreshCourseDetail, which this activity also receives, so getData reloads
 * and redraws the state.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.yanzhenjie.permission.AndPermission;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.CourseDetailBean;
import com.cydeto.teacher.http.entity.resp.PreviousCourseResult;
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
 * Clicks on the views registered in initView arrive in onClick through the RxView.Action
 * interface, and the bound fields are filled by the generated CourseDetailActivity_ViewBinding.
 */
public class CourseDetailActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    /**
     * Holds the three tab fragments: index 0 is content, 1 is attendance and 2 is rating, matching
     * onClick and onPageSelected.
     */
    @BindView(R.id.vp_course)
    NoScrollViewPager vp_course;
    @BindView(R.id.tv_course_content)
    TextView tv_course_content;
    @BindView(R.id.tv_course_attendance)
    TextView tv_course_attendance;

    @BindView(R.id.tv_course_date)
    TextView tv_course_date;
    @BindView(R.id.tv_course_week)
    TextView tv_course_week;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    @BindView(R.id.iv_course_state)
    ImageView iv_course_state;
    @BindView(R.id.tv_course_state)
    TextView tv_course_state;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_start_class)
    LinearLayout ll_start_class;
    @BindView(R.id.tv_run_time)
    TextView tv_run_time;

    @BindView(R.id.tv_course_rating)
    TextView tv_course_rating;

    private CourseDetailPagerAdapter courseDetailPagerAdapter;
    /**
     * Each fragment's pager index equals its position in this list, so onClick and onPageSelected
     * depend on content, attendance and rating being added in that order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Sent with every request and given to every fragment; it is replaced by the previous course's
     * id when the user accepts the finish-previous prompt.
     */
    private int courseId;
    private CourseContentFragment contentFragment;//备课内容
    private CourseAttendanceFragment attendanceFragment;//上课记录
    private CourseRatingFragment ratingFragment;//得分详情

    /**
     * Parses the detail's date field; sdfMd reformats that date for the header, and sdfYmdhms
     * parses the actual begin and end timestamps.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfMd = new SimpleDateFormat("MM.dd");
    private SimpleDateFormat sdfYmdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Hold the ticker and its subscription. A non-null observable stops repeated status-1 loads
     * from starting a second ticker, and both are cleared when status 2 arrives.
     */
    private Observable observable;
    private Disposable disposable;

    /**
     * Sent with openCourse. It is filled from the map popup when a location is required; otherwise
     * it is sent as constructed.
     */
    private OpenCourseLocationModel locationModel = new OpenCourseLocationModel();
    /**
     * Latest loaded detail. It stays null until the first successful load, which is why
     * clickStartCourse returns early.
     */
    private CourseDetailBean detail;

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        // Falls back to the field's current value, 0 on first creation, when the intent carries no
        // courseId.
        courseId = getIntent().getIntExtra("courseId", courseId);

        // Registered here and unregistered in onDestroy, so refreshCourseDetail receives
        // RefreshCourseDetail events only while the activity exists.
        EventBus.getDefault().register(this);

        // Uses dark status-bar icons where supported; otherwise it falls back to a gray status-bar
        // color.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_edit, tv_course_content, tv_course_attendance, tv_course_rating, ll_start_class);

        // Each fragment gets the same courseId. The references are kept so
        // hintFinishPreviousCourse can refresh them and clickStartCourse can ask contentFragment
        // whether content was added.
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
                // Keeps exactly one tab label selected for the three pages, so each page change,
                // including setCurrentItem from onClick, updates the labels.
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
        // Sets the label state for page 0 directly, because setting the adapter does not fire
        // onPageSelected for the first page.
        tv_course_content.setSelected(true);
        tv_course_attendance.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the elapsed-time ticker, which would otherwise keep emitting and writing to
        // tv_run_time after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void getData() {
        // Fetches the detail with the login token. A 200 code redraws the screen; any other code
        // or a network error only shows a message and leaves the current display unchanged.
        HttpRetrofit.getInstance().httpService
                .getCourseDetail(UserManager.getInstance().getLoginToken(), courseId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        initCourseDetailData(result.data);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    private void initCourseDetailData(CourseDetailBean detail) {
        this.detail = detail;

        // Parses the date with the yyyy-MM-dd pattern and shows it in the shorter MM.dd pattern.
        tv_course_date.setText(TimeUtils.date2String(TimeUtils.string2Date(detail.date, sdfYmd), sdfMd));
        tv_course_week.setText(detail.week);
        tv_course_name.setText(detail.courseInfo);
        tv_course_time.setText(detail.beginTime + "-" + detail.endTime);
        tv_teacher_name.setText(detail.teacherName + "  |");
        // Converts the language code to a display name through StringUtils.getLanguageE2C and puts
        // a label before it.
        tv_language.setText("语种:  " + StringUtils.getLanguageE2C(detail.language));
        tv_address.setText(detail.teachbaseName + "-" + detail.classroomName);

        // Course types 1, 2 and 3 map to three labels; any other value leaves the previous text in
        // place.
        if (detail.courseType == 1) {
            tv_course_type.setText("正式课");
        } else if (detail.courseType == 2) {
            tv_course_type.setText("公开课");
        } else if (detail.courseType == 3) {
            tv_course_type.setText("宣讲课");
        }

        // Edit is hidden when editStatus is 1 and shown for any other value.
        tv_edit.setVisibility(detail.editStatus == 1 ? View.GONE : View.VISIBLE);

        // Status 0 shows the start label and icon, clears any elapsed time and enables the button.
        if (detail.status == 0) {
            iv_course_state.setImageResource(R.drawable.icon_timetable_startclass);
            tv_course_state.setText("开始上课");
            tv_run_time.setText(null);
            ll_start_class.setEnabled(true);
        } else if (detail.status == 1) {
            tv_course_state.setText("立即结束");
            iv_course_state.setImageResource(R.drawable.icon_timetable_endclass);
            ll_start_class.setEnabled(true);
            // Seeds the counter with the seconds between actualBeginTime and now, and abs makes
            // the span positive. Example: a class begun 90 seconds ago gives 90. The first tick,
            // emitted at once by interval(0, ...), shows formatTime(91000), and the next shows
            // 92000 a second later.
            AtomicLong al = new AtomicLong(Math.abs(TimeUtils.getTimeSpanByNow(detail.actualBeginTime, sdfYmdhms, 1000)));
            // Only the first status-1 load starts the ticker. Later loads in the same status keep
            // the running ticker and its original counter.
            if (observable == null) {
                observable = Observable.interval(0, 1, TimeUnit.SECONDS);
                disposable = observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            // addAndGet increments before formatting, and the seconds count is
                            // scaled by 1000 before it is passed to formatTime.
                            tv_run_time.setText(StringUtils.formatTime(al.addAndGet(1) * 1000));
                        }, throwable -> {

                        });
            }
        } else if (detail.status == 2) {
            // Status 2 stops the ticker and resets observable to null, so a later status-1 load
            // could start a new one.
            if (disposable != null) {
                disposable.dispose();
            }
            observable = null;
            tv_course_state.setText("已经结束");
            ll_start_class.setEnabled(false);
            iv_course_state.setImageResource(R.drawable.icon_timetable_finished);
            // The duration is the absolute number of seconds between actualEndTime and
            // actualBeginTime; for example, 2700 seconds is shown as formatTime(2700000).
            long abs = Math.abs(TimeUtils.getTimeSpan(detail.actualEndTime, detail.actualBeginTime, sdfYmdhms, 1000));
            tv_run_time.setText(StringUtils.formatTime(abs * 1000));
        }

    }

    @Override
    public void onClick(View view) {
        // The tab labels select pager pages 0 to 2, matching the order in fragmentList.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Opens the edit screen through the router, passing this course id as timetableId.
                Routers.open(this, "cydeto_teacher://edit_timetable?timetableId=" + this.courseId);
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

    private void clickStartCourse() {
        // Ignores taps before the first detail has loaded.
        if (detail == null) {
            return;
        }

        // Statuses 0 and -1 both start the class. Status 2 matches no branch, so a tap does
        // nothing.
        if ((detail.status == 0) || (detail.status == -1)) {//开始上课
            checkPreviousCourse();
        } else if (detail.status == 1) {//结束上课
            // Finishing is refused under 300 seconds since actualBeginTime: 240 seconds elapsed
            // shows the five-minute message, while 360 seconds continues.
            if (Math.abs(TimeUtils.getTimeSpanByNow(detail.actualBeginTime, sdfYmdhms, 1000)) < 300) {//上课时间小于五分钟
                showMessage("上课时间必须大于5分钟");
            } else {
                // The finish confirmation appears only when the content fragment reports added
                // content; otherwise a hint popup appears and nothing is sent.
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

    private void operationCurrentCourse() {
        // When signRadiusFlag is 1, the start needs a location, so fine location permission is
        // checked or requested first. A denial ends the flow with a message.
        if (detail.signRadiusFlag == 1) {
            if (AndPermission.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                askOpenCourse(true);
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .onGranted(permissions -> {
                            askOpenCourse(true);
                        })
                        .onDenied(permissions -> {
                            showMessage("定位权限已被禁止，请打开后再试");
                        })
                        .start();
            }
        } else {
            askOpenCourse(false);
        }
    }

    //查看开课地点
    private void openCourseMap() {
        // The map popup returns the chosen position, and its longitude, latitude and address are
        // copied into locationModel before openCourse sends it.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new OpenCoursePopupCallback() {
                    @Override
                    public void clickOpenCourse(OpenCourseLocationModel model) {
                        locationModel.lng = model.lng;
                        locationModel.lat = model.lat;
                        locationModel.addr = model.addr;
                        openCourse();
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
                .asCustom(new OpenCourseMapPopup(this, detail))
                .show();
    }

    private void askOpenCourse(boolean isNeedLocation) {
        // Starting on the course's own date skips the confirmation. Any other date first shows
        // AskOpenClassPopup, and only its yes button continues to the map or to openCourse.
        if (TimeUtils.isToday(detail.date, sdfYmd)) {
            if (isNeedLocation) {
                openCourseMap();
            } else {
                openCourse();
            }
        } else {
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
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
                    .asCustom(new AskOpenClassPopup(this, detail.date))
                    .show();
        }
    }

    /**
     * Confirmation before finishing: only the yes button calls finishCourse, and touching outside
     * does not dismiss it.
     */
    private void askFinishCourse() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        finishCourse();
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
                .asCustom(new AskFinishCoursePopup(this))
                .show();
    }

    /**
     * Shown instead of the finish confirmation when no prepared content exists. It has no
     * callback, so closing it ends the flow.
     */
    private void HintAddPlanContent() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new HintAddCourseContentPopup(this))
                .show();
    }

    /**
     * Accepting switches the screen to the previous course: courseId is replaced, the detail
     * reloads, and the content and attendance fragments reload for the new id.
     */
    private void hintFinishPreviousCourse(String message, final int previousCourseId) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        courseId = previousCourseId;
                        getData();
                        contentFragment.refreshContent(courseId);
                        attendanceFragment.refreshAttendance(courseId);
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
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(new HintFinishPreviousCourse(this, message))
                .show();
    }

    /**
     * Sends the start request with locationModel. The loading indicator shows on subscribe and
     * hides on completion or error.
     */
    private void openCourse() {
        HttpRetrofit.getInstance().httpService
                .openCourse(UserManager.getInstance().getLoginToken(),
                        detail.classId,
                        detail.classTableId,
                        locationModel)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("开课成功");
                        // Posting RefreshCourseDetail makes refreshCourseDetail reload this
                        // detail, so the status from the server redraws the button. This class has
                        // no handler for ReplaceSignSuccessful.
                        EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                        EventBus.getDefault().post(new EventProtocol.ReplaceSignSuccessful());
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, (disposable) -> {
                    showLoading();
                });
    }

    private void checkPreviousCourse() {
        HttpRetrofit.getInstance().httpService
                .checkPreviousCourse(UserManager.getInstance().getLoginToken(),
                        this.detail.classId,
                        this.detail.classTableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // bizCode 0000 continues to the start flow, and 218 offers to switch to
                        // the previous course id the server returns. Any other bizCode shows
                        // nothing.
                        if (result.data.bizCode.equals("0000")) {
                            operationCurrentCourse();
                        } else if (result.data.bizCode.equals("218")) {
                            hintFinishPreviousCourse(result.data.bizMsg, result.data.preClassTableId);
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, (disposable) -> {
                    showLoading();
                });
    }

    /**
     * Sends the finish request with a fresh OpenCourseLocationModel rather than locationModel. On
     * success it posts RefreshCourseDetail, so the screen reloads into its finished state.
     */
    private void finishCourse() {
        HttpRetrofit.getInstance().httpService
                .finishCourse(UserManager.getInstance().getLoginToken(),
                        detail.classId,
                        detail.classTableId,
                        new OpenCourseLocationModel())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("下课成功");
                        EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, (disposable) -> {
                    showLoading();
                });
    }

    /**
     * Handles every RefreshCourseDetail post, including those from openCourse and finishCourse, by
     * reloading the detail.
     */
    @Subscribe
    public void refreshCourseDetail(EventProtocol.RefreshCourseDetail refreshCourseDetail) {
        getData();
    }
}
