/*
 * Collects the details of a public-class application in a single shared model and submits it. Each
 * tap opens a picker or popup whose callback writes the choice into the model and mirrors it in a
 * TextView. The choices chain: a class must be picked before a teacher or teaching site, and a
 * site before a classroom. Picking a class clears the site and classroom, and picking a site
 * clears the classroom. Submitting checks every field, shows or hides a warning beside each one,
 * and only sends the model with the login token when every check passes. The pending request is
 * kept so it can be disposed when the fragment is destroyed.
 */
package com.cydeto.teacher.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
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
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 申请公开课
 */
public class ApplyPublicFragment extends BaseFragment implements RxView.Action<View> {
    private static int MAXYEAR = 2025;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;//取消
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_apply)
    TextView tv_apply;//申请
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;//班级
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;
    @BindView(R.id.rl_teacher)
    RelativeLayout rl_teacher;//上课老师
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_warning)//请选择上课老师
            TextView tv_teacher_warning;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;//上课日期
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.ll_begin_time)
    LinearLayout ll_begin_time;//计划开始时间
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;//计划结束时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_time_warning)
    TextView tv_time_warning;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;//教学地点
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_warning)
    TextView tv_address_warning;
    @BindView(R.id.rl_classroom)
    RelativeLayout rl_classroom;//教室
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;
    @BindView(R.id.rl_is_send_protocol)
    RelativeLayout rl_is_send_protocol;
    @BindView(R.id.cb_send_protocol)
    CheckBox cb_send_protocol;


    /**
     * The one request object that every picker fills and submit sends as-is. A value of 0 for ids,
     * or null or empty for text, means not chosen yet; submit and the prerequisite checks in the
     * select methods test for exactly these values.
     */
    private PublicPreachPublishTimetableModel model = new PublicPreachPublishTimetableModel();
    /**
     * Writes the picked class date as yyyy-MM-dd and parses it back when the date picker is
     * reopened, so both directions must use this same pattern.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * submit parses the begin and end strings with this pattern to get milliseconds for the
     * duration check, so the option pickers must build strings in the same hour-colon-minute
     * shape.
     */
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");
    /**
     * Copied from the chosen class's ismultilingual flag (true only when it equals 1) and passed
     * to the teacher popup; it stays false until a class is picked.
     */
    private boolean isMultiLanguage = false;
    /**
     * Holds the subscription of the most recent submit request so onDestroy can cancel it; each
     * submit overwrites it.
     */
    private Disposable publishDisposable;

    public static ApplyPublicFragment getInstance() {
        return new ApplyPublicFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_apply_public;
    }

    /**
     * The form starts empty, and every list is fetched only when its popup opens, so nothing is
     * loaded here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Cancelling a request that is still running stops its callbacks from reaching
        // getActivity().finish() or the loading views after the fragment has gone.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    protected void initView(View root) {
        // Pads the toolbar below the status bar for the immersive layout.
        ImmersionBar.setTitleBar(getActivity(), rl_toolBar);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // Routes clicks on these views to onClick below. The protocol row is not in this list
        // because it uses its own listener.
        RxView.setOnClickListeners(this, tv_cancel, tv_apply, rl_class,
                rl_teacher, ll_date, ll_begin_time, ll_end_time, rl_address, rl_classroom);
        // Makes a tap anywhere on the row toggle the checkbox. The checked state is only read at
        // submit time.
        rl_is_send_protocol.setOnClickListener(v -> {
            cb_send_protocol.toggle();
        });
        // This apply type is passed to the class popup and sent with the request.
        model.applyType = 2;//默认公开课
    }

    @Override
    public void onClick(View v) {
        // The begin and end rows open the option-wheel pickers (the methods ending in 2), not the
        // calendar time pickers.
        switch (v.getId()) {
            case R.id.ll_begin_time:
                selectBeginTime2();
                break;
            case R.id.ll_date:
                selectDate();
                break;
            case R.id.ll_end_time:
                selectEndTime2();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_class:
                selectClass();
                break;
            case R.id.rl_classroom:
                selectClassroom();
                break;
            case R.id.rl_teacher:
                selectTeacher();
                break;
            case R.id.tv_apply:
                submit();
                break;
            case R.id.tv_cancel:
                // Leaves without saving; nothing in the model is kept.
                getActivity().finish();
                break;
        }
    }

    //选择班级
    private void selectClass() {
        // The popup slides up from the bottom. Its callback hands back a typed element, and only
        // an element of the matching type is used.
        new XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CLASS) {
                            SelectClass data = (SelectClass) element.value;
                            // A class brings its own region, language and default teacher, so it
                            // overwrites any teacher picked earlier.
                            model.classId = data.classId;
                            model.className = data.className;
                            model.regionId = data.regionId;
                            model.language = data.language;
                            model.teacherId = data.teacherId;
                            model.teacherName = data.teacherName;

                            //切换班级后将后面的选择条件值清空
                            model.teachbaseId = 0;
                            // The site and classroom depend on the class's region, so both are
                            // reset and the user has to choose them again.
                            model.teachbaseName = null;
                            model.classRoomId = 0;
                            model.classRoom = null;
                            isMultiLanguage = data.ismultilingual == 1;
                            tv_class.setText(data.className);
                            tv_teacher.setText(model.teacherName);
                            // Both names are now null, so these two displays are cleared to match
                            // the reset model.
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classRoom);
                        }
                    }

                    @Override
                    public void beforeShow() {}

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {}

                    @Override
                    public void onDismiss() {}

                    @Override
                    public void onShow() {}

                }).asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASS, model.applyType))
                .show();
    }

    //选择老师
    private void selectTeacher() {
        // The teacher list depends on the class's language and multilingual flag, so a class is
        // required first.
        if (model.classId == 0) {
            showMessage("请先选择班级");
            return;
        }
        // Carries the language and multilingual flag from the chosen class into the teacher popup.
        SelectTeacherArg arg = new SelectTeacherArg();
        arg.language = model.language;
        arg.isMultiLanguage = isMultiLanguage;
        new XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only the teacher fields change here, and every other selection is kept.
                        if (element.elementType == SelectPopupCallback.TEACHER) {
                            SelectTeacher selectTeacher = (SelectTeacher) element.value;
                            model.teacherId = selectTeacher.teacherId;
                            model.teacherName = selectTeacher.teacherName;
                            tv_teacher.setText(model.teacherName);
                        }
                    }

                    @Override
                    public void beforeShow() {}

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {}

                    @Override
                    public void onDismiss() {}

                    @Override
                    public void onShow() {}
                }).asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.TEACHER, arg)).show();
    }


    //选择上课日期
    private void selectDate() {
        // Used both as the earliest date that can be picked and as the preset when no date has
        // been chosen yet.
        Date currentDate = new Date();

        // 可选的最早日期为今天
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(currentDate);

        // 预置时间
        Calendar selectDate = Calendar.getInstance();
        // Reopening the picker starts on the date already chosen, parsed back with the same
        // yyyy-MM-dd pattern; otherwise it starts on today.
        Date date = TextUtils.isEmpty(model.classDate) ? currentDate : TimeUtils.string2Date(model.classDate, sdfYmd);
        selectDate.setTime(date);

        // The callback stores the picked date as a yyyy-MM-dd string, which submit only checks for
        // emptiness.
        new TimePickerBuilder(context, (date1, v) -> {
            model.classDate = TimeUtils.date2String(date1, sdfYmd);
            tv_date.setText(model.classDate);
        })
                .setDate(selectDate)
                .setRangDate(startDate, null)
                .setTitleText("选择日期")
                .setTitleSize(15)
                .build().show();
    }

    //选择计划开始时间 格式为HH:mm
    private void selectBeginTime() {

        Calendar selectTime = Calendar.getInstance();//当前时间
        selectTime.setTime(new Date());
        new TimePickerBuilder(context, (date, v) -> {
            model.classBeginTime = TimeUtils.date2String(date, sdfHm);
            tv_begin_time.setText(model.classBeginTime);
        })//设置控件样式
                .setDate(selectTime)
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false}) // 只显示时和分
                .build().show();
    }

    //选择计划开始时间2 格式为HH:mm
    private void selectBeginTime2() {
        // The two lists back the two wheels, and the picked indices map back into these same
        // lists. For example, if the items picked are "09" and "30", classBeginTime becomes
        // "09:30", which submit can parse with sdfHm.
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();

        OptionsPickerView pvDate = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            model.classBeginTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_begin_time.setText(model.classBeginTime);
        }).setTitleText("选择开始时间").setTitleSize(15).setLabels("时", "分", null)
                .build();
        // Sets two independent wheels; passing null as the third list leaves only the hour and
        // minute columns.
        pvDate.setNPicker(hours, minutes, null);
        pvDate.show();
    }

    //选择计划结束时间 格式为HH:mm
    private void selectEndTime() {
        Calendar selectTime = Calendar.getInstance();//当前时间
        selectTime.setTime(new Date());
        new TimePickerBuilder(context, (date, v) -> {
            model.classEndTime = TimeUtils.date2String(date, sdfHm);
            tv_end_time.setText(model.classEndTime);
        })
                .setDate(selectTime)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTitleSize(15)
                .setTitleText("选择结束时间")
                .build().show();
    }

    //选择计划结束时间2 格式为HH:mm
    private void selectEndTime2() {
        // Works the same way as the begin-time picker but writes the end time; the two values are
        // only compared in submit.
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();

        OptionsPickerView pvDate = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            model.classEndTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_end_time.setText(model.classEndTime);
        }).setTitleText("选择结束时间").setTitleSize(15).setLabels("时", "分", null)
                .build();
        pvDate.setNPicker(hours, minutes, null);
        pvDate.show();
    }

    //选择教学地点
    private void selectAddress() {
        // The site popup is keyed by the class's regionId, so a class must be chosen first.
        if (model.classId == 0) {
            showMessage("请先选择班级");
            return;
        }
        new XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.ADDRESS) {
                            SelectAddress selectAddress = (SelectAddress) element.value;
                            // A new site makes any earlier classroom invalid, so the classroom id
                            // and name are reset just below.
                            model.teachbaseId = selectAddress.teachBaseId;
                            model.teachbaseName = selectAddress.name;
                            //切换教学地点后将后面的条件值清空
                            model.classRoomId = 0;
                            model.classRoom = null;

                            // The classroom name is now null, so its display is cleared too.
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classRoom);
                        }
                    }

                    @Override
                    public void beforeShow() {}

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {}

                    @Override
                    public void onDismiss() {}

                    @Override
                    public void onShow() {}
                }).asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.ADDRESS, model.regionId))
                .show();
    }

    //选择教室
    private void selectClassroom() {
        // The classroom popup is keyed by the teaching site id, so a site must be chosen first.
        if (model.teachbaseId == 0) {
            showMessage("请先选择教学点");
            return;
        }
        new XPopup.Builder(context).popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CLASSROOM) {
                            SelectClassroom selectClassroom = (SelectClassroom) element.value;
                            // Only the classroom fields change; the class, teacher and site stay
                            // as they are.
                            model.classRoomId = selectClassroom.roomId;
                            model.classRoom = selectClassroom.roomName;
                            tv_classroom.setText(model.classRoom);
                        }
                    }

                    @Override
                    public void beforeShow() {}

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {}

                    @Override
                    public void onDismiss() {}

                    @Override
                    public void onShow() {}
                }).asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASSROOM, model.teachbaseId))
                .show();
    }

    //提交
    private void submit() {
        // Every check runs even after one fails, so all the warnings update in one pass. INVISIBLE
        // keeps each warning's space, so the layout does not jump.
        boolean canSubmit = true;
        if (model.classId == 0) {
            tv_class_warning.setText("班级不能为空");
            tv_class_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_class_warning.setVisibility(View.INVISIBLE);
        }

        // This passes without a separate teacher pick when the chosen class carried a teacher id.
        if (model.teacherId == 0) {
            tv_teacher_warning.setText("上课老师不能为空");
            tv_teacher_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_teacher_warning.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(model.classDate)) {
            tv_date_warning.setText("日期不能为空");
            tv_date_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_date_warning.setVisibility(View.INVISIBLE);
        }

        // The duration is only checked once both times exist, and this warning view is shared by
        // the missing-time and out-of-range cases.
        if (TextUtils.isEmpty(model.classBeginTime) || TextUtils.isEmpty(model.classEndTime)) {
            tv_time_warning.setText("开始或结束时间不能为空");
            tv_time_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
            // Both strings are parsed with the same HH:mm pattern onto the same base day, so their
            // difference is the planned length. For example, 09:00 to 10:30 gives 5,400,000 ms,
            // which is 90 minutes.
            long beginMills = TimeUtils.string2Millis(model.classBeginTime, sdfHm);
            long endMills = TimeUtils.string2Millis(model.classEndTime, sdfHm);
            long plan = endMills - beginMills;
            // Allowed range is 30 to 300 minutes inclusive (1,800,000 to 18,000,000 ms). An end
            // time at or before the begin time gives zero or a negative value and fails, so a
            // class cannot span midnight.
            if (plan < 30 * 60 * 1000 || plan > 300 * 60 * 1000) {
                tv_time_warning.setText("计划时间必须于30-300分钟之内");
                tv_time_warning.setVisibility(View.VISIBLE);
                canSubmit = false;
            } else {
                tv_time_warning.setVisibility(View.INVISIBLE);
            }
        }

        if (model.teachbaseId == 0) {
            tv_address_warning.setText("教学地点不能为空");
            tv_address_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_address_warning.setVisibility(View.INVISIBLE);
        }

        if (model.classRoomId == 0) {
            tv_classroom_warning.setText("教室不能为空");
            tv_classroom_warning.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }

        // The request is sent only when every check above has passed.
        if (canSubmit) {
            // The checkbox is read now, so toggling it before submitting is all that counts.
            model.remindAgreement = cb_send_protocol.isChecked();
            // Sends the whole model with the current login token; the subscription is kept in
            // publishDisposable so onDestroy can cancel it.
            publishDisposable = HttpRetrofit.getInstance().httpService.publishPublicPreachTimetable(UserManager.getInstance().getLoginToken(),
                    model).compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(new Consumer<HttpResult>() {
                        @Override
                        public void accept(HttpResult httpResult) throws Exception {
                            // Only code 200 counts as success, which closes the screen. Any other
                            // code shows the server's message and leaves the form as it is for
                            // another try.
                            if (httpResult.code == 200) {
                                showMessage("申请成功！请耐心等待审核");
                                getActivity().finish();
                            } else {
                                showMessage(httpResult.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The completion action does not run after an error, so loading has to
                            // be hidden here as well.
                            hideLoading();
                            showMessage(HttpExceptionHandle.handleException(throwable).message);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Hides the loading view after a normal completion.
                            hideLoading();
                        }
                    }, new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Runs on subscribe, so loading is shown before the request starts.
                            showLoading();
                        }
                    });
        }
    }

}
