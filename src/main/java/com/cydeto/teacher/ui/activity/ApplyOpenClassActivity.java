/*
 * Collects the details needed to apply for opening a class and submits them. Date and time
 * pickers, plus two picker screens opened for a result, write their choices into one shared
 * ReqApplyOpenClass and into the matching text views. onActivityResult receives the location and
 * class room choices. The form enforces an order: the start time needs a class date, the end time
 * needs a start time, and the class room needs a chosen location. Submitting checks every field,
 * then sends the request, posts a class status refresh event and returns to MainActivity.
 */
package com.cydeto.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.req.ReqApplyOpenClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ApplyOpenClassActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_open_class_date)
    TextView tv_open_class_date;
    @BindView(R.id.tv_first_course_start_date)
    TextView tv_first_course_start_date;
    @BindView(R.id.tv_first_course_end_date)
    TextView tv_first_course_end_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_class_room)
    TextView tv_class_room;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * Read from the launching intent in initView, and 0 when the extra is absent. Passed to the
     * location picker and copied into the request on submit.
     */
    private int classId;
    private String teacherName;
    /**
     * Single request object that collects every choice. The ordering checks test its empty strings
     * and its teachbaseId of 0.
     */
    private ReqApplyOpenClass reqApplyOpenClass = new ReqApplyOpenClass();
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses the chosen times for the start/end comparison. A pattern with only hours and minutes
     * puts each time on the same base day, so comparing the millis compares times of day.
     */
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_open_class;
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId",0);
        teacherName = getIntent().getStringExtra("teacherName");
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        RxView.setOnClickListeners(this,tv_open_class_date,tv_first_course_start_date ,tv_first_course_end_date,
                tv_address,tv_class_room,tv_submit,iv_back);
        tv_teacher.setText(teacherName);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open_class_date:
                // Calendar months count from zero, so month 11 is the last month of the year. The
                // selectable range runs from now to that end date.
                Calendar endDate = Calendar.getInstance();
                endDate.set(2030,11,31);
                TimePickerBuilder builder = new TimePickerBuilder(this,(date, v1) -> {
                    String classDate = TimeUtils.date2String(date, sdfYmd);
                    reqApplyOpenClass.classDate = classDate;
                    tv_open_class_date.setText(classDate);
                });
                // The six flags select the year, month, day, hour, minute and second columns, so
                // only the date columns are shown.
                builder.setType(new boolean[]{true,true,true,false,false,false})
                        .setRangDate(Calendar.getInstance(),endDate);
                builder.build().show();
                break;
            case R.id.tv_first_course_start_date:
                // A start time can be picked only after a class date exists. The picker shows just
                // the hour and minute columns.
                if (TextUtils.isEmpty(reqApplyOpenClass.classDate)) {
                    showMessage("请先选择开班日期");
                    return;
                }
                TimePickerBuilder builder2 = new TimePickerBuilder(this, (date, v1) -> {
                    String beginTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                    reqApplyOpenClass.classBeginTime = beginTime;
                    tv_first_course_start_date.setText(beginTime);
                });
                builder2.setType(new boolean[]{false,false,false,true,true,false});
                builder2.build().show();
                break;
            case R.id.tv_first_course_end_date:
                // The end time is blocked until a start time has been picked, which keeps the
                // later comparison from parsing an empty value.
                if (TextUtils.isEmpty(reqApplyOpenClass.classBeginTime)) {
                    showMessage("请先选择开始时间");
                    return;
                }
                TimePickerBuilder builder3 = new TimePickerBuilder(this, (date, v1) -> {
                    String endTime = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                    reqApplyOpenClass.classEndTime = endTime;
                    tv_first_course_end_date.setText(endTime);
                });
                builder3.setType(new boolean[]{false,false,false,true,true,false});
                builder3.build().show();
                break;
            case R.id.tv_address:
                // The location screen receives classId in its route, and its answer arrives in
                // onActivityResult.
                Routers.openForResult(this,"cydeto_teacher://select_location?classId=" + classId,1024);
                break;
            case R.id.tv_class_room:
                // teachbaseId stays 0 until a location result arrives, so the class room picker is
                // blocked until then. Once allowed, it receives the chosen location id.
                if (reqApplyOpenClass.teachbaseId == 0) {
                    showMessage("请先选择地点");
                    return;
                }
                Routers.openForResult(this,"cydeto_teacher://select_class_room" +
                        "?teachbaseId=" + reqApplyOpenClass.teachbaseId,2048);
                break;
            case R.id.tv_submit:
                // classId and applyType are set on every tap. The checks run in order and only the
                // first missing field is reported. After that, begin must be strictly earlier than
                // end: 10:00 to 10:00 parse to equal millis and are rejected, while 09:30 to 10:00
                // pass.
                reqApplyOpenClass.classId = classId;
                reqApplyOpenClass.applyType = 1;
                if (TextUtils.isEmpty(reqApplyOpenClass.classDate)) {
                    showMessage("请选择开班日期");
                }else if(TextUtils.isEmpty(reqApplyOpenClass.classBeginTime)){
                    showMessage("请选择第一次课开始时间");
                }else if (TextUtils.isEmpty(reqApplyOpenClass.classEndTime)){
                    showMessage("请选择第一次课结束时间");
                }else if (TextUtils.isEmpty(reqApplyOpenClass.teachbaseName)){
                    showMessage("请选择地点");
                }else if (TextUtils.isEmpty(reqApplyOpenClass.classRoom)){
                    showMessage("请选择教室");
                }else if (TimeUtils.string2Millis(reqApplyOpenClass.classBeginTime,sdfHm) >= TimeUtils.string2Millis(reqApplyOpenClass.classEndTime,sdfHm)){
                    showMessage("开始时间不能晚于结束时间");
                }else {
                    submit();
                }
                break;
        }
    }

    /**
     * On code 200 this posts a RefreshClassStatus event and starts MainActivity with CLEAR_TOP and
     * SINGLE_TOP. An existing MainActivity is then reused and the activities above it are
     * finished, and this screen also finishes. Other codes and errors only show a message, and the
     * form stays filled.
     */
    private void submit() {
        HttpRetrofit.getInstance().httpService.submitOpenClassApply(UserManager.getInstance().getLoginToken(),reqApplyOpenClass)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200){
                        showMessage("提交成功");
                        EventBus.getDefault().post(new EventProtocol.RefreshClassStatus());
                        Intent intent = new Intent(this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    // 1024: location picker, 2048: class room picker
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1024){
            if (data != null){
                int teachbaseId = data.getIntExtra("teacherBaseId",0);
                // A different location makes the chosen class room invalid, so its id, name and
                // label are cleared; picking the same location again keeps it. A result without
                // the extra gives id 0, which blocks the class room picker again.
                if (teachbaseId != reqApplyOpenClass.teachbaseId) {
                    reqApplyOpenClass.classRoomId = 0;
                    reqApplyOpenClass.classRoom = null;
                    tv_class_room.setText("");
                }
                reqApplyOpenClass.teachbaseId = teachbaseId;
                reqApplyOpenClass.teachbaseName = data.getStringExtra("teacherBaseName");
                tv_address.setText(reqApplyOpenClass.teachbaseName);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 2048){
            if (data != null){
                reqApplyOpenClass.classRoomId = data.getIntExtra("classRoomId",0);
                reqApplyOpenClass.classRoom = data.getStringExtra("classRoomName");
                tv_class_room.setText(reqApplyOpenClass.classRoom);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
