/*
 * Collects and submits an application to open a class: a start date, the first lesson's start and
 * end times, a location and a classroom. Each pick writes directly into the shared
 * reqApplyOpenClass and into its label. The pickers enforce an order: the date comes before the
 * start time, the start time before the end time, and a location before the classroom. Location
 * and classroom come back through onActivityResult, told apart by request codes 1024 and 2048.
 * Submit checks every field and then posts the request. On success it broadcasts a refresh event
 * and returns to MainActivity.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqApplyOpenClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

@Router(value = "apply_open_class", intParams = {"classId"})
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

    // Class being applied for, read from the launching intent. It is 0 when the extra is absent.
    private int classId;
    // Shown read-only in tv_teacher. It comes from the teacherName extra and is null if that extra
    // is absent.
    private String teacherName;

    // Request body, built up field by field as the user picks values; submit sends it as it
    // stands.
    private ReqApplyOpenClass reqApplyOpenClass = new ReqApplyOpenClass();


    // sdfYmd formats the picked date, and sdfHm parses the chosen times back to milliseconds for
    // the start/end comparison.
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_open_class;
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId",0);
        teacherName = getIntent().getStringExtra("teacherName");
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this,iv_back,tv_open_class_date, tv_first_course_start_date, tv_first_course_end_date
                , tv_address, tv_class_room, tv_submit);

        tv_teacher.setText(teacherName);

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open_class_date:
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so 11 is the last month of the year. This sets
                // the picker's upper bound; today is the lower bound.
                endDate.set(2030, 11, 31);
                TimePickerBuilder openClassTPB = new TimePickerBuilder(this, (date, v1) -> {
                    String dateStr = TimeUtils.date2String(date, sdfYmd);
                    reqApplyOpenClass.classDate = dateStr;
                    tv_open_class_date.setText(dateStr);
                });
                // Only the year, month and day columns are shown.
                openClassTPB.setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(Calendar.getInstance(), endDate);
                openClassTPB.build().show();
                break;
            case R.id.tv_first_course_start_date:
                // The start-time picker waits until a class date is set, so the fields are filled
                // in order.
                if (TextUtils.isEmpty(reqApplyOpenClass.classDate)) {
                    showMessage("\u8bf7\u5148\u9009\u62e9\u5f00\u73ed\u65e5\u671f");
                    break;
                }
                TimePickerBuilder firstCourseStartTPB = new TimePickerBuilder(this, (date, v1) -> {
                    String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                    reqApplyOpenClass.classBeginTime = dateStr;
                    tv_first_course_start_date.setText(dateStr);
                });
                // Only the hour and minute columns are shown.
                firstCourseStartTPB.setType(new boolean[]{false, false, false, true, true, false});
                firstCourseStartTPB.build().show();
                break;
            case R.id.tv_first_course_end_date:
                // The end time needs a start time first.
                if (TextUtils.isEmpty(reqApplyOpenClass.classBeginTime)) {
                    showMessage("\u8bf7\u5148\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
                    break;
                }
                TimePickerBuilder firstCourseEndTPB = new TimePickerBuilder(this, (date, v1) -> {
                    String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("HH:mm"));
                    reqApplyOpenClass.classEndTime = dateStr;
                    tv_first_course_end_date.setText(dateStr);
                });
                firstCourseEndTPB.setType(new boolean[]{false, false, false, true, true, false});
                firstCourseEndTPB.build().show();
                break;

            case R.id.tv_address:
                // Request code 1024 marks the location screen's result in onActivityResult.
                Routers.openForResult(this,"cydeto_teacher://select_location?classId="+classId,1024);
                break;
            case R.id.tv_class_room:
                // teachbaseId stays 0 until a location result arrives, and the classroom screen is
                // opened with that id.
                if (reqApplyOpenClass.teachbaseId == 0) {
                    showMessage("\u8bf7\u5148\u9009\u62e9\u5730\u70b9");
                    break;
                }
                Routers.openForResult(this,"cydeto_teacher://select_class_room?teachbaseId="+reqApplyOpenClass.teachbaseId,2048);
                break;
            case R.id.tv_submit:
                // classId and applyType 1 are written into the request on every submit attempt,
                // before validation.
                reqApplyOpenClass.classId = classId;
                reqApplyOpenClass.applyType = 1;
                // The checks run in form order and stop at the first empty field, so only one
                // prompt shows at a time.
                if (TextUtils.isEmpty(reqApplyOpenClass.classDate)) {
                    showMessage("\u8bf7\u9009\u62e9\u5f00\u73ed\u65e5\u671f");
                    break;
                }
                if (TextUtils.isEmpty(reqApplyOpenClass.classBeginTime)) {
                    showMessage("\u8bf7\u9009\u62e9\u7b2c\u4e00\u6b21\u8bfe\u5f00\u59cb\u65f6\u95f4");
                    break;
                }
                if (TextUtils.isEmpty(reqApplyOpenClass.classEndTime)) {
                    showMessage("\u8bf7\u9009\u62e9\u7b2c\u4e00\u6b21\u8bfe\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                if (TextUtils.isEmpty(reqApplyOpenClass.teachbaseName)) {
                    showMessage("\u8bf7\u9009\u62e9\u5730\u70b9");
                    break;
                }
                if (TextUtils.isEmpty(reqApplyOpenClass.classRoom)) {
                    showMessage("\u8bf7\u9009\u62e9\u6559\u5ba4");
                    break;
                }

                // Both times are parsed with the same HH:mm format, so they fall on the same base
                // day and compare by time of day alone. A start of 09:00 with an end of 08:30
                // gives startTime > endTime and is rejected; equal times are rejected too.
                long startTime = TimeUtils.string2Millis(reqApplyOpenClass.classBeginTime, sdfHm);
                long endTime = TimeUtils.string2Millis(reqApplyOpenClass.classEndTime, sdfHm);
                if (startTime >= endTime) {
                    showMessage("\u5f00\u59cb\u65f6\u95f4\u4e0d\u80fd\u665a\u4e8e\u7ed3\u675f\u65f6\u95f4");
                    break;
                }
                submit();
                break;
        }
    }

    private void submit() {
        HttpRetrofit.getInstance().httpService.submitOpenClassApply(UserManager.getInstance().getLoginToken(), reqApplyOpenClass)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("\u63d0\u4ea4\u6210\u529f");
                        // Notifies subscribers of RefreshClassStatus so they can reload class
                        // state before this screen leaves.
                        EventBus.getDefault().post(new EventProtocol.RefreshClassStatus());
                        Intent intent = new Intent(this, MainActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to
                        // the front and removes the screens above it, instead of stacking a new
                        // instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1024 is the location result, read from the teacherBaseId and teacherBaseName
        // extras.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (data != null) {
                int teachbaseId = data.getIntExtra("teacherBaseId", 0);
                // A different location invalidates the classroom, which was picked for the
                // previous teachbaseId, so it is cleared in both the request and the label.
                // Picking the same location again keeps the classroom.
                if (teachbaseId != reqApplyOpenClass.teachbaseId) {
                    reqApplyOpenClass.classRoomId = 0;
                    reqApplyOpenClass.classRoom = null;
                    tv_class_room.setText(null);
                }
                reqApplyOpenClass.teachbaseId = teachbaseId;
                reqApplyOpenClass.teachbaseName = data.getStringExtra("teacherBaseName");
                tv_address.setText(reqApplyOpenClass.teachbaseName);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2048) {
            if (data != null) {
                // Code 2048 is the classroom result; classRoomId falls back to 0 if that extra is
                // missing.
                reqApplyOpenClass.classRoomId = data.getIntExtra("classRoomId", 0);
                reqApplyOpenClass.classRoom = data.getStringExtra("classRoomName");
                tv_class_room.setText(reqApplyOpenClass.classRoom);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
