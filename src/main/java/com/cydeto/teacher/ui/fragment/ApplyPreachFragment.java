/*
 * Drives the form screen for applying to hold a preach session. The form collects a class, a
 * teacher, a date, a begin and end time, a teaching location and a classroom. Tapping a row opens
 * a bottom popup or a wheel picker, and its callback writes the choice into the shared model and
 * shows it in that row's text view. The choices depend on each other in order: the class supplies
 * the region, the language and a default teacher, the region limits the locations, and the
 * location limits the classrooms, so changing an earlier choice clears the later ones. The apply
 * button checks every field at once, shows a warning under each missing or out-of-range field, and
 * only then posts the model to the server, closing the activity when the server answers with code
 * 200.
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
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
import com.cydeto.teacher.model.PublicPreachPublishTimetableModel;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.SelectCourseInfoPopup;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * @Description: 申请讲道
 */
public class ApplyPreachFragment extends BaseFragment implements RxView.Action<View> {

    private static int MAXYEAR = 2025;

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_warning)
    TextView tv_teacher_warning;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.ll_begin_time)
    LinearLayout ll_begin_time;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_time_warning)
    TextView tv_time_warning;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_warning)
    TextView tv_address_warning;
    @BindView(R.id.rl_classroom)
    RelativeLayout rl_classroom;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;

    /**
     * Single request object that every picker callback fills and submit sends whole. An id of 0 or
     * empty text means "not chosen yet", which is what submit's validation and the guards in the
     * select methods test for.
     */
    private PublicPreachPublishTimetableModel model = new PublicPreachPublishTimetableModel();
    /**
     * Year-month-day pattern. selectDate both writes classDate with it and parses classDate back,
     * so the stored text must keep this form.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Hour:minute pattern. submit uses it to turn classBeginTime and classEndTime into
     * milliseconds for the duration check.
     */
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");
    /** 当前老师班级的语言是否多语言 */
    private boolean isMultiLanguage = false;
    /**
     * Holds the pending publish request so onDestroy can cancel it. Each submit that passes
     * validation replaces it.
     */
    private Disposable publishDisposable;

    /**
     * Returns a new fragment on each call with no arguments attached, so all form state starts
     * empty.
     */
    public static ApplyPreachFragment getInstance() {
        return new ApplyPreachFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Cancels a publish request still in flight, so its callbacks do not show messages or
        // finish the activity after the fragment is destroyed.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_apply_preach;
    }

    @Override
    protected void initView(View rootView) {
        ImmersionBar.setTitleBar(getActivity(), rl_toolBar);
        // Sends taps on the cancel and apply buttons and on each form row to onClick below.
        RxView.setOnClickListeners(this,
                tv_cancel, tv_apply,
                rl_class, rl_teacher,
                ll_date, ll_begin_time, ll_end_time,
                rl_address,
                rl_classroom);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // Set here so it is in place before selectClass passes model.applyType to the class popup.
        model.applyType = 3;
    }

    //region 事件
    @Override
    public void onClick(View view) {
        // Dispatches by view id. The begin and end rows open the two-wheel hour and minute
        // pickers, and the apply button runs validation and the request.
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.rl_class:
                selectClass();
                break;
            case R.id.rl_teacher:
                selectTeacher();
                break;
            case R.id.ll_date:
                selectDate();
                break;
            case R.id.ll_begin_time:
                selectBeginTime2();
                break;
            case R.id.ll_end_time:
                selectEndTime2();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_classroom:
                selectClassroom();
                break;
            case R.id.tv_apply:
                submit();
                break;
        }
    }
    //endregion

    /** 选择班级 */
    private void selectClass() {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only an element of class type is applied; any other element type leaves
                        // the form unchanged.
                        if (element.elementType == SelectPopupCallback.CLASS) {
                            SelectClass select = (SelectClass) element.value;
                            model.classId = select.classId;
                            model.className = select.className;
                            // A new class brings its region and language, which later restrict the
                            // location popup and the teacher popup.
                            model.regionId = select.regionId;
                            model.language = select.language;
                            // The class's own teacher becomes the default, so the teacher row is
                            // filled without a separate pick.
                            model.teacherId = select.teacherId;
                            model.teacherName = select.teacherName;
                            // Location and classroom are cleared because the location list is
                            // looked up by regionId and the classroom list by teachbaseId, both of
                            // which may now differ.
                            model.teachbaseId = 0;
                            model.teachbaseName = null;
                            model.classRoomId = 0;
                            model.classRoom = null;
                            // Stored for selectTeacher, which passes it to the teacher popup
                            // together with the class language.
                            isMultiLanguage = select.ismultilingual == 1;
                            tv_class.setText(select.className);
                            tv_teacher.setText(model.teacherName);
                            // These rows are set from the fields just cleared, so the location and
                            // classroom rows show empty text.
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classRoom);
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
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASS, model.applyType))
                .show();
    }

    /** 选择老师 */
    private void selectTeacher() {
        // The teacher list depends on the class language, so a class must be chosen first.
        if (model.classId == 0) {
            showMessage("请先选择班级");
            return;
        }

        SelectTeacherArg teacherArg = new SelectTeacherArg();
        teacherArg.language = model.language;
        teacherArg.isMultiLanguage = isMultiLanguage;

        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only the teacher fields change; class, location and classroom keep their
                        // earlier values.
                        if (element.elementType == SelectPopupCallback.TEACHER) {
                            SelectTeacher select = (SelectTeacher) element.value;
                            model.teacherId = select.teacherId;
                            model.teacherName = select.teacherName;
                            tv_teacher.setText(model.teacherName);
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
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.TEACHER, teacherArg))
                .show();
    }

    /** 选择日期 */
    private void selectDate() {
        // currentCalendar marks the earliest day that can be picked, which is now.
        // currentCalendar2 sets where the wheel starts: the saved classDate if there is one,
        // otherwise today.
        Date currentTime = new Date();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentTime);

        Calendar currentCalendar2 = Calendar.getInstance();
        if (TextUtils.isEmpty(model.classDate)) {
            currentCalendar2.setTime(currentTime);
        } else {
            // Parses back the text that the confirm callback below wrote, using the same sdfYmd
            // pattern.
            Date date = TimeUtils.string2Date(model.classDate, sdfYmd);
            currentCalendar2.setTime(date);
        }

        // On confirm, the picked date is formatted as year-month-day into the model and the row.
        // The range starts at the current moment, so earlier days cannot be chosen.
        TimePickerView pickerView = new TimePickerBuilder(context, (date, view) -> {
            model.classDate = TimeUtils.date2String(date, sdfYmd);
            tv_date.setText(model.classDate);
        })
                .setDate(currentCalendar2)
                .setRangDate(currentCalendar, null)
                .setTitleText("选择日期")
                .setTitleSize(15)
                .build();
        pickerView.show();
    }

    /** 选择开始时间 */
    private void selectBeginTime() {
        // Shows an hour and minute wheel only: the type flags turn on just the fourth and fifth
        // columns. The wheel starts at the current time and the result is stored as HH:mm.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());

        TimePickerView pickerView = new TimePickerBuilder(context, (date, view) -> {
            model.classBeginTime = TimeUtils.date2String(date, sdfHm);
            tv_begin_time.setText(model.classBeginTime);
        })
                .setDate(currentCalendar)
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        pickerView.show();
    }

    /**
     * Two-wheel picker built from the StringUtils hour and minute lists. options1 and options2 are
     * the picked indexes into those lists, and options3 is ignored because no third list is given.
     */
    private void selectBeginTime2() {
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            // submit later parses this text with the HH:mm pattern, so each hour entry and minute
            // entry must join into that form.
            model.classBeginTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_begin_time.setText(model.classBeginTime);
        })
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();
        // Both wheels get their data here, after build and before show. Passing null as the third
        // list leaves only two columns.
        pickerView.setNPicker(hours, minutes, null);
        pickerView.show();
    }

    /** 选择结束时间 */
    private void selectEndTime() {
        // Same hour and minute wheel as selectBeginTime, but the result is written to classEndTime
        // and its row.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());

        TimePickerView pickerView = new TimePickerBuilder(context, (date, view) -> {
            model.classEndTime = TimeUtils.date2String(date, sdfHm);
            tv_end_time.setText(model.classEndTime);
        })
                .setDate(currentCalendar)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleSize(15)
                .setTitleText("选择结束时间")
                .build();
        pickerView.show();
    }

    /**
     * Mirrors selectBeginTime2 but writes classEndTime. Begin and end are picked separately, so
     * their order is only checked in submit.
     */
    private void selectEndTime2() {
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            model.classEndTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_end_time.setText(model.classEndTime);
        })
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();
        pickerView.setNPicker(hours, minutes, null);
        pickerView.show();
    }

    /** 选择教学地点 */
    private void selectAddress() {
        // Locations are looked up by the class's regionId, so a class must be chosen first.
        if (model.classId == 0) {
            showMessage("请先选择班级");
            return;
        }

        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.ADDRESS) {
                            SelectAddress select = (SelectAddress) element.value;
                            model.teachbaseId = select.teachBaseId;
                            model.teachbaseName = select.name;
                            // A classroom belongs to one location, so choosing a location clears
                            // the classroom id and name.
                            model.classRoomId = 0;
                            model.classRoom = null;
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classRoom);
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
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.ADDRESS, model.regionId))
                .show();
    }

    /** 选择教室 */
    private void selectClassroom() {
        // Classrooms are listed per teaching location, keyed by teachbaseId; 0 means no location
        // has been chosen yet.
        if (model.teachbaseId == 0) {
            showMessage("请先选择教学点");
            return;
        }

        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CLASSROOM) {
                            SelectClassroom select = (SelectClassroom) element.value;
                            model.classRoomId = select.roomId;
                            model.classRoom = select.roomName;
                            tv_classroom.setText(model.classRoom);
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
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASSROOM, model.teachbaseId))
                .show();
    }

    /** 提交 */
    private void submit() {
        // Every check runs even after one fails, so all warnings appear together. flag only
        // records whether any check failed.
        boolean flag = true;

        // 班级
        if (model.classId == 0) {
            flag = false;
            tv_class_warning.setText("班级不能为空");
            tv_class_warning.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the warning's space, so the form does not shift as
            // warnings appear and disappear.
            tv_class_warning.setVisibility(View.INVISIBLE);
        }
        // 老师
        if (model.teacherId == 0) {
            flag = false;
            tv_teacher_warning.setText("上课老师不能为空");
            tv_teacher_warning.setVisibility(View.VISIBLE);
        } else {
            tv_teacher_warning.setVisibility(View.INVISIBLE);
        }
        // 日期
        if (TextUtils.isEmpty(model.classDate)) {
            flag = false;
            tv_date_warning.setText("日期不能为空");
            tv_date_warning.setVisibility(View.VISIBLE);
        } else {
            tv_date_warning.setVisibility(View.INVISIBLE);
        }
        // 时间
        if (TextUtils.isEmpty(model.classBeginTime) || TextUtils.isEmpty(model.classEndTime)) {
            flag = false;
            tv_time_warning.setText("开始或结束时间不能为空");
            tv_time_warning.setVisibility(View.VISIBLE);
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
            // Both times are parsed with the same HH:mm format and no date part, so only their
            // difference in milliseconds matters.
            long beginTime = TimeUtils.string2Millis(model.classBeginTime, sdfHm);
            long endTime = TimeUtils.string2Millis(model.classEndTime, sdfHm);
            long diff = endTime - beginTime;
            // The allowed span is 30 to 300 minutes, both ends included. For example, 09:00 to
            // 09:20 is 20 minutes and fails; 09:00 to 14:00 is exactly 300 minutes (18,000,000 ms)
            // and passes; 09:00 to 14:30 is 330 minutes and fails. An end time before the begin
            // time gives a negative diff and also fails.
            if (diff < 30 * 60 * 1000 || diff > 5 * 60 * 60 * 1000) {
                flag = false;
                tv_time_warning.setText("计划时间必须于30-300分钟之内");
                tv_time_warning.setVisibility(View.VISIBLE);
            } else {
                tv_time_warning.setVisibility(View.INVISIBLE);
            }
        }
        // 教学地点
        if (model.teachbaseId == 0) {
            flag = false;
            tv_address_warning.setText("教学地点不能为空");
            tv_address_warning.setVisibility(View.VISIBLE);
        } else {
            tv_address_warning.setVisibility(View.INVISIBLE);
        }
        // 教室
        if (model.classRoomId == 0) {
            flag = false;
            tv_classroom_warning.setText("教室不能为空");
            tv_classroom_warning.setVisibility(View.VISIBLE);
        } else {
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }

        // The request is sent only when every check passed. The callbacks are, in order, result,
        // error, completion and subscription: loading shows when the request subscribes and hides
        // on either error or completion.
        if (flag) {
            publishDisposable = HttpRetrofit.getInstance().httpService
                    .publishPublicPreachTimetable(UserManager.getInstance().getLoginToken(), model)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Any code other than 200 keeps the form open and shows the server's
                        // message, so the user can edit and submit again.
                        if (result.code == 200) {
                            showMessage("申请成功！请耐心等待审核");
                            getActivity().finish();
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        // An error ends the stream without reaching completion, so loading must be
                        // hidden here as well.
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> {
                        hideLoading();
                    }, disposable -> {
                        showLoading();
                    });
        }
    }

}
