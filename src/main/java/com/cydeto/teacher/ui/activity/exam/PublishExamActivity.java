/*
 * Lets a teacher set up a month exam by filling one ReqPublishExam through three pickers in a
 * fixed order: class, then a paper for that class, then a publish time. Each picker callback
 * writes into publishExam and mirrors the choice into a label. Choosing a different class clears
 * the paper, and the time picker will not open without a paper. Opening the screen shows a
 * blocking warning popup. submit() checks the fields and a ten-minute lead time, then
 * publishExam() posts the request and closes the screen on code 200.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqPublishExam;
import com.cydeto.teacher.http.entity.resp.ExamTestPaper;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.PickerExamClassPopup;
import com.cydeto.teacher.ui.popup.PickerTestPaperPopup;
import com.cydeto.teacher.ui.popup.callback.PickerExamClassCallback;
import com.cydeto.teacher.ui.popup.callback.PickerTestPaperCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  添加月考
 */
@Router("publish_exam")
public class PublishExamActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.rl_classes)
    RelativeLayout rl_classes;
    @BindView(R.id.rl_test_paper)
    RelativeLayout rl_test_paper;
    @BindView(R.id.rl_publish_time)
    RelativeLayout rl_publish_time;

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_test_paper)
    TextView tv_test_paper;
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_time_length)
    TextView tv_time_length;
    @BindView(R.id.tv_expiration_time)
    TextView tv_expiration_time;


    /**
     * Shared request built up by the pickers and sent as is by publishExam(); an id of 0 means
     * that item is not chosen yet.
     */
    private ReqPublishExam publishExam = new ReqPublishExam();

    /**
     * Used only for the on-screen labels; the request fields use TimeUtils' default pattern.
     */
    private SimpleDateFormat sdfYmdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    @Override
    protected void initView() {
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

        // Registers this activity as the click action for all five views, so every tap lands in
        // onClick(View).
        RxView.setOnClickListeners(this, iv_back, tv_publish, rl_classes, rl_test_paper, rl_publish_time);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_exam;
    }

    @Override
    protected void getData() {
        // The warning opens when the data step runs, and it ignores back presses and outside
        // touches, so only the popup's own button closes it.
        showWarning();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.tv_publish: submit(); break;
            case R.id.rl_classes: pickerClass(); break;
            case R.id.rl_test_paper: pickerTestPaper(); break;
            case R.id.rl_publish_time: pickerTime(); break;
        }
    }


    /**
     *  查询提示
     */
    private void showWarning() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new WarningPopup(this))
                .show();
    }

    /**
     *  选择班级
     */
    private void pickerClass() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new PickerExamClassCallback() {
                    @Override
                    public void onSelectClass(int selectClassId, String selectClassName) {
                        // Papers are listed per class (the paper popup is given classId), so
                        // picking a different class drops the chosen paper, while picking the same
                        // class again keeps it.
                        if (selectClassId != publishExam.classId) {
                            publishExam.testPaperId = 0;
                            publishExam.testPaperName = null;
                            tv_test_paper.setText("");
                        }
                        publishExam.classId = selectClassId;
                        publishExam.className = selectClassName;
                        tv_class_name.setText(selectClassName);
                    }
                })
                .dismissOnBackPressed(true)
                .asCustom(new PickerExamClassPopup(this, 1))
                .show();
    }


    /**
     *  选择试卷
     */
    private void pickerTestPaper() {
        if (publishExam.classId == 0) { showMessage("请先选择班级"); return; }

        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new PickerTestPaperCallback() {
                    @Override
                    public void onSelectTestPaper(ExamTestPaper selectTestPaper) {
                        publishExam.testPaperId = selectTestPaper.testPaperId;
                        publishExam.testPaperName = selectTestPaper.testPaperName;
                        publishExam.timeLength = selectTestPaper.lengthOfTime;
                        tv_test_paper.setText(publishExam.testPaperName);
                        tv_score.setText(selectTestPaper.totalScores + "分");
                        // lengthOfTime is shown divided by 60 as minutes (5400 becomes 90分钟),
                        // while the undivided value goes into the request.
                        tv_time_length.setText(selectTestPaper.lengthOfTime / 60 + "分钟");
                    }
                })
                .dismissOnBackPressed(true)
                .asCustom(new PickerTestPaperPopup(this, publishExam.classId))
                .show();
    }


    /**
     *  选择发布时间
     */
    private void pickerTime() {
        // A time can only be picked once a paper is chosen. Picking another class resets
        // testPaperId.
        if (publishExam.testPaperId == 0) { showMessage("请先选择试卷"); return; }

        // The lower bound is ten minutes from now. It is added after the month-end check, and it
        // matches the ten-minute lead that submit() demands.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        int max = startDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // More than 3 days must remain before the month ends. On day 28 of a 30-day month, 30 - 28
        // = 2 <= 3, so the picker is refused.
        if (max - startDate.get(Calendar.DAY_OF_MONTH) <= 3) {
            showMessage("已超过当月有效的发布时间,无法发布考试");
            return;
        }
        startDate.add(Calendar.MINUTE, 10);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // The upper bound is the current time of day on the third-to-last day of this month, e.g.
        // day 28 of a 31-day month, so the range stays inside the current month.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH) - 3);

        new TimePickerBuilder(this, (date, v) -> {
            // pushTime keeps TimeUtils' default pattern for the server, while the label uses the
            // shorter minute pattern.
            publishExam.pushTime = TimeUtils.date2String(date);
            tv_publish_time.setText(TimeUtils.date2String(date, sdfYmdhm));
            // 结束时间为发布后三天
            long millis = TimeUtils.date2Millis(date) + (1000 * 60 * 60 * 24 * 3);
            publishExam.validTime = TimeUtils.millis2String(millis);
            tv_expiration_time.setText(TimeUtils.millis2String(millis, sdfYmdhm));
        })
                .setTitleText("发布时间")
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build()
                .show();
    }


    /**
     *  检测数据
     */
    private void submit() {
        // pushTime must be present before it is parsed into milliseconds on the next line.
        if (StringUtils.isEmpty(publishExam.pushTime)) { showMessage("请选择发布时间"); return; }
        // Seconds from now until pushTime, positive when it lies ahead; a time 9 minutes away
        // gives 540.
        long tamp = TimeUtils.getTimeSpanByNow(TimeUtils.string2Millis(publishExam.pushTime), TimeConstants.SEC);
        LogUtils.e(tamp);

        // type 1 goes out with this screen's requests, while the senior high school screen sends 2
        // to the same endpoint.
        publishExam.type = 1;
        // Only the first failing check is reported, in the order class, paper, time, lead.
        if (publishExam.classId == 0) { showMessage("请选择班级"); }
        else if (publishExam.testPaperId == 0) { showMessage("请选择试卷"); }
        else if (TextUtils.isEmpty(publishExam.pushTime)) { showMessage("请选择发布时间"); }
        else if (tamp <= 60 * 10) { showMessage("发布时间必须大于当前时间10分钟"); }
        else { publishExam(); }
    }


    /**
     *  发布月考
     */
    private void publishExam() {
        // The loading indicator is hidden on both the result path and the error path.
        showLoading();
        HttpRetrofit.getInstance().httpService.publishMonthExam(UserManager.getInstance().getLoginToken(), publishExam)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    // Only code 200 closes the screen; any other code keeps the form filled and
                    // shows the server's message.
                    if (result.code == 200) {
                        showMessage("添加成功"); finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    // HttpExceptionHandle turns transport errors into a readable message.
                    showMessage(HttpExceptionHandle.handleException(o).message);
                });
    }

}
