/*
 * Lets the user edit one entry of a previewed temporary class timetable: its teacher, date, start
 * and end time, teaching base and classroom. The user can then save the entry to the server or
 * delete it there. getData loads the entry into the shared timetable object and initData copies it
 * into the views. Each picker or popup writes its choice straight back into that object and into
 * the matching text view. submit checks the time span and classroom before sending the whole
 * object, and save and delete both post a RefreshPreviewTimetable event and close the screen on
 * success.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.http.entity.resp.TempClassTimetable;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.DeletePublishClassTimetablePopup;
import com.cydeto.teacher.ui.popup.SelectCourseInfoPopup;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑预览课表
 */
@Router(value = "edit_preview_timetable", intParams = {"tempTimetableId", "errorType"})
public class EditPreviewTimetableActivity extends BaseActivity implements RxView.Action<View> {

    // Last year the date picker offers; selectDate ends its range on 31 December of this year.
    private static int MAXYEAR = 2030;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;

    @BindView(R.id.rl_select_teacher)
    RelativeLayout rl_select_teacher;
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

    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_yes)
    TextView tv_yes;

    /**
     * 冲突类型:1=时间冲突,2=教室冲突
     */
    private int errorType;

    // Server id of the entry to edit, read from the intent in initView and sent by getData; it
    // stays 0 if the extra is missing.
    private int tempTimetableId;

    /**
     * Set only when getData succeeds. Until then onClick ignores every tap but back, because the
     * picker, address, classroom and submit handlers read and write it without a null check.
     */
    private TempClassTimetable timetable;

    // Dates travel as yyyy-MM-dd strings and times as HH:mm strings, so begin and end times carry
    // no date and are compared as times of one day.
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_preview_timetable;
    }

    @Override
    protected void initView() {
        // A missing extra keeps the field's current value, 0, as default; for errorType that means
        // initData shows no conflict warning.
        tempTimetableId = getIntent().getIntExtra("tempTimetableId", tempTimetableId);
        errorType = getIntent().getIntExtra("errorType", errorType);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .keyboardEnable(true)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // All nine clickable views route to onClick below.
        RxView.setOnClickListeners(this, iv_back, tv_delete, rl_select_teacher, tv_yes,
                ll_date, ll_begin_time, ll_end_time, rl_address, rl_classroom);
    }

    @Override
    protected void getData() {
        // The login token goes with every request on this screen. On a non-200 code or an error
        // the message is shown and timetable stays null, so the form ignores further taps.
        HttpRetrofit.getInstance().httpService
                .getTempClassTimetable(UserManager.getInstance().getLoginToken(), tempTimetableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        timetable = result.data;
                        initData();
                    } else
                        showMessage(result.msg);
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    // Runs only after a successful load. It fills every field from the server copy, then picks the
    // warning: errorType 1 shows the time warning, 2 the classroom warning, and any other value
    // hides both. With 1 or 2, the other warning keeps whatever visibility the layout gives it.
    private void initData() {
        tv_class.setText(timetable.className);
        tv_teacher.setText(timetable.teacherName);
        tv_date.setText(timetable.date);
        tv_begin_time.setText(timetable.beginTime);
        tv_end_time.setText(timetable.endTime);
        tv_address.setText(timetable.teachbaseName);
        tv_classroom.setText(timetable.classroomName);

        if (errorType == 1) {
            tv_time_warning.setText("该老师此时间段已有排课，请重新选择时间");
            tv_time_warning.setVisibility(View.VISIBLE);
        } else if (errorType == 2) {
            tv_classroom_warning.setText("该教室此时间段已有排课，请重新选择教室");
            tv_classroom_warning.setVisibility(View.VISIBLE);
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back has to work even when loading failed, so only it passes this check; every other
        // case below dereferences timetable.
        if (timetable == null && v.getId() != R.id.iv_back)
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_teacher:
                selectTeacher();
                break;
            case R.id.ll_date:
                selectDate();
                break;
            case R.id.ll_begin_time:
                selectBeginTime();
                break;
            case R.id.ll_end_time:
                selectEndTime();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_classroom:
                selectClassroom();
                break;
            case R.id.tv_delete:
                // An entry without a uuid has nothing to delete on the server, so the tap does
                // nothing and no confirmation is shown.
                if (timetable == null || TextUtils.isEmpty(timetable.uuid))
                    return;
                askingDelete();
                break;
            case R.id.tv_yes:
                submit();
                break;
        }
    }

    private void selectTeacher() {
        // The timetable's language goes to the teacher popup as its argument. The chosen teacher's
        // id and name replace the current ones, and that id is what submit sends.
        SelectTeacherArg arg = new SelectTeacherArg();
        arg.language = timetable.language;
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only a TEACHER result is handled; any other element type leaves the
                        // entry unchanged.
                        switch (element.elementType) {
                            case SelectPopupCallback.TEACHER:
                                SelectTeacher selectTeacher = (SelectTeacher) element.value;
                                timetable.teacherId = selectTeacher.teacherId;
                                timetable.teacherName = selectTeacher.teacherName;
                                tv_teacher.setText(timetable.teacherName);
                                break;
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.TEACHER, arg))
                .show();
    }

    private void selectDate() {
        Date date = new Date();
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);

        //可选起始日期：下月1号，25号及之后为下下月1号
        Calendar rangDateCalendar = Calendar.getInstance();
        rangDateCalendar.setTime(date);
        // The range starts on the 1st of a later month. On 24 March the first day that can be
        // chosen is 1 April; on the 25th or later it is 1 May. Months are added before the day is
        // set to 1, and add rolls the year, so on 26 November the range starts on 1 January of the
        // next year.
        if (day >= 25)
            rangDateCalendar.add(Calendar.MONTH, 2);
        else
            rangDateCalendar.add(Calendar.MONTH, 1);
        rangDateCalendar.set(Calendar.DATE, 1);
        // 结束时间：最大时间自己定义
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, MAXYEAR);
        // Calendar months are zero-based, so 11 is December; the range ends on 31 December of
        // MAXYEAR.
        endDate.set(Calendar.MONTH, 11);
        endDate.set(Calendar.DATE, 31);

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date12, v) -> {
            // Only the date part of the picked value is kept, written back as yyyy-MM-dd.
            timetable.date = TimeUtils.date2String(date12, sdfYmd);
            tv_date.setText(timetable.date);
        })
                .setDate(dateCalendar) //设置日期选中默认值
                .setRangDate(rangDateCalendar, endDate)
                .setTitleText("选择开始日期")
                .setTitleSize(15)
                .build();
        pvTime.show();
    }

    private void selectBeginTime() {
        // The stored HH:mm string is parsed so the picker opens on the current start time. Only
        // the hour and minute wheels are shown, and the pick is formatted back to HH:mm.
        Date date = TimeUtils.string2Date(timetable.beginTime, sdfHm);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date1, v) -> {
            timetable.beginTime = TimeUtils.date2String(date1, sdfHm);
            tv_begin_time.setText(timetable.beginTime);
        })
                .setDate(dateCalendar)   //设置日期选中默认值
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false}) // 分别对应年月日时分秒，默认全部显示
                .build();
        pvTime.show();
    }

    private void selectEndTime() {
        // Same flow as selectBeginTime, applied to the end time.
        Date date = TimeUtils.string2Date(timetable.endTime, sdfHm);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, (date1, v) -> {
            timetable.endTime = TimeUtils.date2String(date1, sdfHm);
            tv_end_time.setText(timetable.endTime);
        })
                .setDate(dateCalendar) //设置日期选中默认值
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false}) // 分别对应年月日时分秒，默认全部显示
                .build();
        pvTime.show();
    }

    private void selectAddress() {
        // The address popup lists teaching bases for the entry's regionId.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.ADDRESS) {
                            SelectAddress address = (SelectAddress) element.value;
                            timetable.teachbaseId = address.teachBaseId;
                            timetable.teachbaseName = address.name;
                            tv_address.setText(timetable.teachbaseName);
                            // Classrooms are listed per teaching base (selectClassroom passes
                            // teachbaseId), so a new base clears the old room. classroomId 0 then
                            // makes submit show 请选择教室 until a room is picked.
                            timetable.classroomId = 0;
                            timetable.classroomName = null;
                            tv_classroom.setText(null);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.ADDRESS, timetable.regionId))
                .show();
    }

    private void selectClassroom() {
        // Rooms are listed for the current teachbaseId, so they follow the last address chosen.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only a CLASSROOM result changes the entry; the room's id and name
                        // replace the current ones.
                        if (element.elementType == SelectPopupCallback.CLASSROOM) {
                            SelectClassroom classroom = (SelectClassroom) element.value;
                            timetable.classroomId = classroom.roomId;
                            timetable.classroomName = classroom.roomName;
                            tv_classroom.setText(timetable.classroomName);
                        }
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void beforeShow() {

                    }

                    @Override
                    public void onCreated() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.CLASSROOM, timetable.teachbaseId))
                .show();
    }

    private void submit() {

        //时长范围
        boolean durationOK = false;
        // Both times are parsed with the same HH:mm pattern, so the difference is their span
        // within one day. From 09:00 to 10:30 the span is 5,400,000 ms, or 90 minutes, and it
        // passes. From 09:00 to 09:20 it is 20 minutes and fails, and an end before the start
        // gives a negative span that also fails.
        long beginMillis = TimeUtils.string2Millis(timetable.beginTime, sdfHm);
        long endMillis = TimeUtils.string2Millis(timetable.endTime, sdfHm);
        long durationMillis = endMillis - beginMillis;
        // The cast keeps the products in long arithmetic: 30 minutes is 1,800,000 ms and 300
        // minutes is 18,000,000 ms, and both bounds are allowed.
        long _30minutes = (long) 1000 * 60 * 30;
        long _300minutes = (long) 1000 * 60 * 300;
        if (durationMillis < _30minutes || durationMillis > _300minutes) {
            tv_time_warning.setText("计划时间必须于30-300分钟之内");
            tv_time_warning.setVisibility(View.VISIBLE);
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
            durationOK = true;
        }

        //教室
        boolean classroomOK = false;
        // classroomId 0 means no room chosen, the state selectAddress leaves after a base change.
        if (timetable.classroomId == 0) {
            tv_classroom_warning.setText("请选择教室");
            tv_classroom_warning.setVisibility(View.VISIBLE);
        } else {
            classroomOK = true;
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }

        // Both checks run before this test, so when both fail the user sees both warnings at once;
        // the request goes out only when both pass.
        if (durationOK && classroomOK) {
            // The whole edited timetable object is sent. The loading indicator shows on subscribe
            // and hides on error or completion. On code 200 the refresh event tells listeners to
            // reload the preview before this screen closes; any other code keeps the screen open
            // and shows the server message.
            HttpRetrofit.getInstance().httpService
                    .updateTempClassTimetable(UserManager.getInstance().getLoginToken(), timetable)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            EventBus.getDefault().post(new EventProtocol.RefreshPreviewTimetable());
                            showMessage("修改成功");
                            finish();
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, () -> {
                        hideLoading();
                    }, disposable -> {
                        showLoading();
                    });
        }
    }

    private void askingDelete() {
        // The confirmation dialog can't be closed by tapping outside but can by back; only its yes
        // button leads on to delete.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        delete();
                    }
                })
                .asCustom(new DeletePublishClassTimetablePopup(this))
                .show();
    }

    private void delete() {
        // The entry is deleted by its uuid, not by tempTimetableId; an empty uuid sends nothing.
        if (!TextUtils.isEmpty(timetable.uuid)) {
            HttpRetrofit.getInstance().httpService
                    .deleteTempClassTimetable(UserManager.getInstance().getLoginToken(), timetable.uuid)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Success shows the message, posts the same refresh event as submit and
                        // closes the screen.
                        if (result.code == 200) {
                            showMessage("删除成功");
                            EventBus.getDefault().post(new EventProtocol.RefreshPreviewTimetable());
                            finish();
                        } else
                            showMessage(result.msg);
                    }, throwable -> {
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
