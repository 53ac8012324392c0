/*
 * Collects the settings for a recurring course timetable, checks them, and sends them to the
 * server for a preview before publishing. Each tappable row opens a popup or picker whose callback
 * writes into two shared models: courseModel holds class-level data and cycleModel holds one
 * repeating time slot. Choices depend on each other in a fixed order: a class must be chosen
 * before a teacher or teaching base, and a teaching base before a classroom. The begin date must
 * be chosen before the end date. A new upstream choice clears the dependent downstream fields so
 * stale IDs are never submitted.
 */
package com.cydeto.teacher.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectClass;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.Cycle;
import com.cydeto.teacher.model.CyclePublishTimetableModel;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.CheckPreviewTimetablePopup;
import com.cydeto.teacher.ui.popup.SelectCourseInfoPopup;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Fragment that is the click handler for all of its own rows through RxView.Action, so every tap
 * goes through onClick.
 */
public class CyclePublishFragment extends BaseFragment implements RxView.Action<View> {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_preview)
    TextView tv_preview;

    // -----------------课程信息--------------------//
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_classroom)
    RelativeLayout rl_classroom;
    @BindView(R.id.rl_select_class)
    RelativeLayout rl_select_class;
    @BindView(R.id.rl_select_teacher)
    RelativeLayout rl_select_teacher;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;

    // ------------------周期计划----------------------//
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;
    @BindView(R.id.ll_cycle_begin_time)
    LinearLayout ll_cycle_begin_time;
    @BindView(R.id.ll_cycle_end_time)
    LinearLayout ll_cycle_end_time;
    @BindView(R.id.tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.tv_cycle_begin_time)
    TextView tv_cycle_begin_time;
    @BindView(R.id.tv_cycle_end_time)
    TextView tv_cycle_end_time;
    @BindView(R.id.ll_begin_date)
    LinearLayout ll_begin_date;
    @BindView(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @BindView(R.id.tv_begin_date)
    TextView tv_begin_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;

    // --------------警告提示---------------//
    @BindView(R.id.tv_address_warning)
    TextView tv_address_warning;
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;
    @BindView(R.id.tv_cycle_warning)
    TextView tv_cycle_warning;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.tv_teacher_warning)
    TextView tv_teacher_warning;

    /**
     * Used by submit to express the 30 and 300 minute limits on lesson length in milliseconds.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000L;
    /**
     * Last year offered by the begin-date picker, whose range ends on December 31 of this year.
     */
    private static int MAXYEAR = 2030;
    /**
     * The single time slot being edited; submit puts it in courseModel.attendClassTimeList just
     * before sending.
     */
    private CyclePublishTimetableModel.CycleModel cycleModel;
    /**
     * Request body for the preview call, filled in piece by piece by the popup callbacks.
     */
    private CyclePublishTimetableModel courseModel = new CyclePublishTimetableModel();
    /**
     * Formats and parses the begin and end dates as year-month-day strings stored in cycleModel.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the hour:minute strings in cycleModel so submit can measure the lesson length.
     */
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");
    /**
     * Set from the chosen class and passed to the teacher popup along with the class language.
     */
    private boolean isMultiLanguage = false;

    /**
     * CycleModel is an inner class of CyclePublishTimetableModel, so it must be created through an
     * existing courseModel instance. Field initializers run before this body, so courseModel is
     * already set here.
     */
    public CyclePublishFragment() {
        cycleModel = courseModel.new CycleModel();
    }

    /**
     * Factory returning a fresh fragment with empty models.
     */
    public static CyclePublishFragment getInstance() {
        return new CyclePublishFragment();
    }

    /**
     * Nothing is preloaded when the fragment becomes visible; each popup fetches its own options
     * when opened.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cycle_publish;
    }

    /**
     * Called once the layout is bound. Sets up the toolbar, click routing and overscroll, then
     * seeds the models with their starting values.
     */
    @Override
    protected void initView(View view) {
        // Fits the toolbar below the status bar, using the status bar's height.
        ImmersionBar.setTitleBar(getActivity(), rl_toolBar);
        // Every listed view reports its taps to onClick; a view left out of this list would never
        // respond.
        RxView.setOnClickListeners(this, tv_cancel, rl_select_class, rl_select_teacher,
                ll_begin_date, ll_end_date, ll_cycle, ll_cycle_begin_time, ll_cycle_end_time,
                rl_address, rl_classroom, tv_preview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        // 初始默认值
        courseModel.classType = 1;
        // -1 marks that no period has been picked yet, because 0 is a real choice (every day) in
        // selectCycle. submit treats -1 as missing.
        cycleModel.period = -1;
    }

    /**
     * Routes each registered view ID to its selector. Views without a case here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the host activity, discarding everything entered.
                getActivity().finish();
                break;
            case R.id.rl_select_class:
                selectClass();
                break;
            case R.id.rl_select_teacher:
                selectTeacher();
                break;
            case R.id.ll_begin_date:
                selectBeginDate();
                break;
            case R.id.ll_end_date:
                selectEndDate();
                break;
            case R.id.ll_cycle:
                selectCycle();
                break;
            case R.id.ll_cycle_begin_time:
                // Begin and end times use the hour/minute option pickers (the ...2 methods), not
                // the date-time pickers.
                selectBeginTime2();
                break;
            case R.id.ll_cycle_end_time:
                selectEndTime2();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_classroom:
                selectClassroom();
                break;
            case R.id.tv_preview:
                submit();
                break;
        }
    }

    /**
     * Validates every required field, updates each warning label, and sends the preview request
     * only if all checks pass.
     */
    private void submit() {
        // Checks do not return early, so a single tap shows every warning at once instead of one
        // at a time.
        boolean flag = true;
        // 选择班级
        if (courseModel.classId == 0) {
            // A classId of 0 means no class has been chosen; selectClass is the only place that
            // sets it.
            tv_class_warning.setText("班级不能为空");
            tv_class_warning.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the form layout does not
            // shift when warnings appear or disappear.
            tv_class_warning.setVisibility(View.INVISIBLE);
        }
        // 选择老师Id
        if (courseModel.teacherId == 0) {
            // teacherId is set by selectClass from the class's default teacher and can be
            // overridden in selectTeacher, so this fails only if no class was chosen or the chosen
            // record had no teacher.
            tv_teacher_warning.setText("上课老师不能为空");
            tv_teacher_warning.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            tv_teacher_warning.setVisibility(View.INVISIBLE);
        }
        // 开始或结束日期
        if (TextUtils.isEmpty(cycleModel.beginDate) || TextUtils.isEmpty(cycleModel.endDate)) {
            // Either date missing fails the check. The end date is also cleared whenever the begin
            // date changes, so a changed begin date forces a new end date.
            tv_date_warning.setText("开始或结束日期不能为空");
            tv_date_warning.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            tv_date_warning.setVisibility(View.INVISIBLE);
        }
        // 周期
        if (cycleModel.period == -1 ||
                TextUtils.isEmpty(cycleModel.beginTime) || TextUtils.isEmpty(cycleModel.endTime)) {
            // Period, begin time and end time are reported together on one warning label.
            tv_cycle_warning.setText("周期开始或结束时间不能为空");
            tv_cycle_warning.setVisibility(View.VISIBLE);
            flag = false;
        }
        // 上课时长须在30-300分钟之内
        else {
            // The duration check runs only when both times exist, so it never parses an empty
            // string.
            tv_cycle_warning.setVisibility(View.INVISIBLE);
            // Both strings are parsed with the same HH:mm pattern, so they fall on the same day
            // and their difference is the lesson length.
            long beginTime = TimeUtils.string2Millis(cycleModel.beginTime, sdfHm);
            long endTime = TimeUtils.string2Millis(cycleModel.endTime, sdfHm);
            // An end time earlier than the begin time gives a negative value. For example, 23:00
            // to 00:30 gives -22.5 hours and is rejected.
            long diffTime = endTime - beginTime;
            // The bounds are inclusive: 08:00 to 08:30 is exactly 30 minutes and passes, and 08:00
            // to 13:00 is exactly 300 minutes and passes. 08:00 to 08:20 fails.
            if (diffTime < 30 * MILLIS_PER_MINUTE  ||  diffTime > 300 * MILLIS_PER_MINUTE) {
                // Overwrites the text of the same label used for missing-period errors.
                tv_cycle_warning.setText("计划时间必须于30-300分钟之内");
                tv_cycle_warning.setVisibility(View.VISIBLE);
                flag = false;
            } else {
                tv_cycle_warning.setVisibility(View.INVISIBLE);
            }
        }
        // 选择教学点
        if (cycleModel.teachbaseId == 0) {
            // The teaching base is cleared whenever a new class is chosen, so this also catches a
            // base left over from a previous class.
            tv_address_warning.setText("教学地点不能为空");
            tv_address_warning.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            tv_address_warning.setVisibility(View.INVISIBLE);
        }
        // 选择教室
        if (cycleModel.classroomId == 0) {
            // The classroom is cleared on both class and base changes, so it can only be non-zero
            // if it was picked after the current base.
            tv_classroom_warning.setText("教室不能为空");
            tv_classroom_warning.setVisibility(View.VISIBLE);
            flag = false;
        } else {
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }
        // 最终提交预览
        if (flag) {
            // Clearing first keeps the list at exactly one entry, the current cycleModel, however
            // many times preview is tapped.
            courseModel.attendClassTimeList.clear();
            // The same cycleModel object is added, not a copy, so later edits to the form also
            // change this list entry.
            courseModel.attendClassTimeList.add(cycleModel);
            // Loading shows on subscribe and hides on completion or error, so the spinner covers
            // the whole request.
            HttpRetrofit.getInstance().httpService
                    .previewPublish(UserManager.getInstance().getLoginToken(), courseModel)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Only code 200 counts as success. Any other code shows the server message
                        // and stays on the form.
                        if (result.code == 200) {
                            // The preview screen is reached by a router URL carrying only the
                            // classId, not by passing the model.
                            String url = "cydeto_teacher://preview_publish_course?classId=" + courseModel.classId;
                            Routers.open(context, url);
                        } else {
                            // On non-200 results hideLoading runs from the completion callback,
                            // not here.
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        // The error path must hide loading itself, because the completion callback
                        // does not run after an error.
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> hideLoading(), disposable -> showLoading());
        }
    }

    /**
     * Opens the class popup filtered by courseModel.classType. A pick copies the class's region,
     * language and default teacher, and resets the base and classroom.
     */
    private void selectClass() {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // The popup reports its result type, so only CLASS results are applied
                        // here.
                        if (element.elementType == SelectPopupCallback.CLASS) {
                            // The cast relies on CLASS results carrying a SelectClass value.
                            SelectClass selectClass = (SelectClass) element.value;
                            // regionId is later used to filter the teaching-base popup, and
                            // language is used to filter the teacher popup.
                            courseModel.classId = selectClass.classId;
                            courseModel.regionId = selectClass.regionId;
                            courseModel.language = selectClass.language;
                            // The class's default teacher fills the teacher field, so
                            // selectTeacher is optional unless a different teacher is wanted.
                            courseModel.teacherId = selectClass.teacherId;

                            // 清空相关的选择
                            cycleModel.teachbaseId = 0;
                            // The base list depends on the class's region, so an earlier base and
                            // room may no longer be valid and are dropped.
                            cycleModel.teachbaseName = null;
                            cycleModel.classroomId = 0;
                            cycleModel.roomName = null;

                            // The server flag is an int; only the value 1 counts as multilingual.
                            isMultiLanguage = selectClass.ismultilingual == 1 ? true : false;

                            // Writing the null names clears the address and classroom labels on
                            // screen to match the reset model.
                            tv_class.setText(selectClass.className);
                            tv_teacher.setText(selectClass.teacherName);
                            tv_address.setText(cycleModel.teachbaseName);
                            tv_classroom.setText(cycleModel.roomName);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, including cancel. It checks the server whenever
                        // any class is held, even one picked earlier.
                        if (courseModel.classId != 0) {
                            // Looks for saved draft data for this class before the user goes
                            // further.
                            checkTempData();
                        }
                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        // Returning false leaves back-press handling to the popup library's
                        // default.
                        return false;
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASS,
                        courseModel.classType))
                .show();
    }

    /**
     * Asks the server whether data is already saved for the selected class. If there is, it shows
     * a popup for that class.
     */
    private void checkTempData() {
        HttpRetrofit.getInstance().httpService
                .checkTempData(UserManager.getInstance().getLoginToken(), courseModel.classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // The response data is read as a boolean; true means saved data exists.
                        boolean checkTemp = result.data;
                        if (checkTemp) {
                            // Touching outside does not close this popup, but back does, so it is
                            // dismissed deliberately.
                            new XPopup.Builder(context)
                                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                                    .hasShadowBg(true)
                                    .dismissOnBackPressed(true)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new CheckPreviewTimetablePopup(context, courseModel.classId))
                                    .show();
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    /**
     * The teacher list is filtered by the class's language and multilingual flag, so a class is
     * required first.
     */
    private void selectTeacher() {
        if (courseModel.classId == 0) {
            showMessage("请先选择班级");
            return;
        }
        // Carries the filters from the chosen class into the teacher popup.
        SelectTeacherArg args = new SelectTeacherArg();
        args.language = courseModel.language;
        args.isMultiLanguage = isMultiLanguage;

        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only the teacher ID and label change; class, base and room stay as they
                        // are.
                        if (element.elementType == SelectPopupCallback.TEACHER) {
                            SelectTeacher selectTeacher = (SelectTeacher) element.value;
                            courseModel.teacherId = selectTeacher.teacherId;
                            tv_teacher.setText(selectTeacher.teacherName);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.TEACHER,
                        args))
                .show();
    }

    /**
     * Lets the user pick a begin date no earlier than the first day of a following month and no
     * later than the end of MAXYEAR.
     */
    private void selectBeginDate() {
        Date curDate = new Date();
        Calendar beginDateCalendar = Calendar.getInstance();
        beginDateCalendar.setTime(curDate);
        // The current day of the month decides how far ahead the earliest allowed date is.
        int day = beginDateCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(curDate);
        // After the 25th, next month is skipped. On the 27th the earliest date is the 1st two
        // months ahead; on the 10th it is the 1st of next month.
        if (day > 25) {
            startCalendar.add(Calendar.MONTH, 2);
        } else {
            startCalendar.add(Calendar.MONTH, 1);
        }
        // The day is set to 1 after the month is added. This avoids clamping of long month ends,
        // such as the 31st moving into a 30-day month.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, MAXYEAR);
        // Calendar months start at 0, so 11 is December.
        endCalendar.set(Calendar.MONTH, 11);
        endCalendar.set(Calendar.DAY_OF_MONTH, 31);

        // The picker opens on the stored begin date if one exists, otherwise on today.
        Calendar selectedCalendar = Calendar.getInstance();
        String beginTime = !TextUtils.isEmpty(cycleModel.beginDate) ? cycleModel.beginDate : null;
        Date selectedDate = beginTime != null ? TimeUtils.string2Date(beginTime, sdfYmd) : curDate;
        selectedCalendar.setTime(selectedDate);

        // A different new date clears the end date, because the valid end range is measured from
        // the begin date.
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String newBeginDate = TimeUtils.date2String(date, sdfYmd);
                // Picking the same date again keeps the existing end date.
                if (!TextUtils.equals(newBeginDate, cycleModel.beginDate)) {
                    cycleModel.endDate = null;
                    tv_end_date.setText(null);
                }
                cycleModel.beginDate = newBeginDate;
                tv_begin_date.setText(cycleModel.beginDate);
            }
        })
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .setTitleText("选择开始日期")
                .setTitleSize(15)
                .build()
                .show();
    }

    /**
     * The end-date range is built from the begin date, so it refuses to open without one.
     */
    private void selectEndDate() {
        if (TextUtils.isEmpty(cycleModel.beginDate)) {
            showMessage("请先选择开始日期");
            return;
        }

        // The range runs from the begin date to one month later. A begin date on the 15th allows
        // end dates from that 15th to the 15th of the next month.
        Calendar startCalendar = Calendar.getInstance();
        Date startDate = TimeUtils.string2Date(cycleModel.beginDate, sdfYmd);
        startCalendar.setTime(startDate);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(startDate);
        endCalendar.add(Calendar.MONTH, 1);

        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // No later than the begin date can be chosen here because the picker range starts
                // at the begin date.
                cycleModel.endDate = TimeUtils.date2String(date, sdfYmd);
                tv_end_date.setText(cycleModel.endDate);
            }
        })
                .setRangDate(startCalendar, endCalendar)
                .setTitleText("选择结束日期")
                .setTitleSize(15)
                .build()
                .show();
    }

    /**
     * Offers every day or a single weekday, and stores the numeric value of the choice as
     * cycleModel.period.
     */
    private void selectCycle() {
        final List<Cycle> dates = new ArrayList<>();
        // Value 0 means every day, and 1 to 7 mean Monday to Sunday. The values match their list
        // positions, and -1 stays reserved for no choice.
        dates.add(new Cycle(0, "每天"));
        dates.add(new Cycle(1, "星期一"));
        dates.add(new Cycle(2, "星期二"));
        dates.add(new Cycle(3, "星期三"));
        dates.add(new Cycle(4, "星期四"));
        dates.add(new Cycle(5, "星期五"));
        dates.add(new Cycle(6, "星期六"));
        dates.add(new Cycle(7, "星期日"));

        OptionsPickerView pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row index, which is used to look up both the stored
                // value and the label.
                cycleModel.period = dates.get(options1).value;
                tv_cycle.setText(dates.get(options1).name);
            }
        }).setTitleText("选择周期")
                .setTitleSize(15)
                .build();
        pickerView.setPicker(dates);
        pickerView.show();
    }

    /**
     * Date-time picker showing only hour and minute (the fourth and fifth flags), defaulting to
     * now, and writing beginTime in HH:mm.
     */
    private void selectBeginTime() {
        Calendar selectedDate = Calendar.getInstance();
        Date curDate = new Date();
        selectedDate.setTime(curDate);
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                cycleModel.beginTime = TimeUtils.date2String(date, sdfHm);
                tv_cycle_begin_time.setText(cycleModel.beginTime);
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .build()
                .show();
    }

    /**
     * Two-column hour/minute picker. The selected strings are joined with a colon to form
     * beginTime.
     */
    private void selectBeginTime2() {
        final List<String> hours = StringUtils.getHours();
        final List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pickerView5 = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // submit parses this string with sdfHm, so the hour and minute list entries must
                // fit that pattern.
                cycleModel.beginTime = hours.get(options1) + ":" + minutes.get(option2);
                tv_cycle_begin_time.setText(cycleModel.beginTime);
            }
        }).setTitleText("选择开始时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();
        // The third column is null, so only two wheels are shown; option2 indexes the minutes
        // list.
        pickerView5.setNPicker(hours, minutes, null);
        pickerView5.show();
    }

    /**
     * Same as selectBeginTime, but writes endTime and its label.
     */
    private void selectEndTime() {
        Calendar selectedDate = Calendar.getInstance();
        Date curDate = new Date();
        selectedDate.setTime(curDate);
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                cycleModel.endTime = TimeUtils.date2String(date, sdfHm);
                tv_cycle_end_time.setText(cycleModel.endTime);
            }
        })
                .setDate(selectedDate)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleSize(15)
                .setTitleText("选择结束时间")
                .build()
                .show();
    }

    /**
     * Mirrors selectBeginTime2 for the end time; submit compares the two times.
     */
    private void selectEndTime2() {
        final List<String> hours = StringUtils.getHours();
        final List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pickerView5 = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The end time is not compared to the begin time here; the 30 to 300 minute rule
                // is checked only in submit.
                cycleModel.endTime = hours.get(options1) + ":" + minutes.get(option2);
                tv_cycle_end_time.setText(cycleModel.endTime);
            }
        }).setTitleText("选择结束时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();
        pickerView5.setNPicker(hours, minutes, null);
        pickerView5.show();
    }

    /**
     * The teaching-base popup is filtered by the class's regionId, so it requires a chosen class.
     */
    private void selectAddress() {
        if (courseModel.classId == 0) {
            showMessage("请先选择班级");
            return;
        }
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.ADDRESS) {
                            SelectAddress selectAddress = (SelectAddress) element.value;
                            // 更新教学点并清空上次选择的教室
                            cycleModel.teachbaseId = selectAddress.teachBaseId;
                            cycleModel.teachbaseName = selectAddress.name;
                            // Rooms belong to a teaching base, so a new base clears the previous
                            // room.
                            cycleModel.classroomId = 0;
                            cycleModel.roomName = null;
                            // 更新UI
                            tv_address.setText(cycleModel.teachbaseName);
                            tv_classroom.setText(cycleModel.roomName);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.ADDRESS,
                        courseModel.regionId))
                .show();
    }

    /**
     * The classroom popup is filtered by the chosen teachbaseId, so a base must be chosen first.
     */
    private void selectClassroom() {
        if (cycleModel.teachbaseId == 0) {
            showMessage("请先选择教学点");
            return;
        }
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CLASSROOM) {
                            SelectClassroom selectClassroom = (SelectClassroom) element.value;
                            // Only the room fields change; the base chosen earlier stays as it is.
                            cycleModel.classroomId = selectClassroom.roomId;
                            cycleModel.roomName = selectClassroom.roomName;
                            tv_classroom.setText(cycleModel.roomName);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASSROOM,
                        cycleModel.teachbaseId))
                .show();
    }
}
