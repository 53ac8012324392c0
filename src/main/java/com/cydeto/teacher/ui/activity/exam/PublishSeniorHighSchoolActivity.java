/*
 * Lets a teacher publish a senior high school month exam by choosing a class and then a month of
 * the current year, filling one ReqPublishExam. checkData() first asks the server whether that
 * class and month may still take an exam. Only on a positive answer does publishExam() send the
 * request, and it closes the screen on code 200. The month picker also stamps an expiry one week
 * from the moment of picking. Unlike the other publish screen, no warning popup appears on open.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.LogUtils;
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
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.PickerExamClassPopup;
import com.cydeto.teacher.ui.popup.callback.PickerExamClassCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  添加高中月考
 */
@Router("publish_exam_senior_high_school")
public class PublishSeniorHighSchoolActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.rl_classes)
    RelativeLayout rl_classes;
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;


    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_expiration_time)
    TextView tv_expiration_time;


    /**
     * Filled by the two pickers and sent as is; classId 0 means no class has been picked.
     */
    private ReqPublishExam publishExam = new ReqPublishExam();
    /**
     * Label formats only: a full minute time for the expiry, and the month alone for the chosen
     * month.
     */
    private SimpleDateFormat sdfYmdhm = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private SimpleDateFormat sdfM = new SimpleDateFormat("MM月");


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

        RxView.setOnClickListeners(this, iv_back, rl_classes, rl_month, tv_publish);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_publish_senior_high_school;
    }

    /**
     * Nothing is loaded on open; all data comes from the pickers.
     */
    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.tv_publish: checkData(); break;
            case R.id.rl_classes: pickerClass(); break;
            case R.id.rl_month: pickerTime(); break;
        }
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
                        // Changing class keeps any month already picked, and the pair is checked
                        // against the server only at submit.
                        publishExam.classId = selectClassId;
                        publishExam.className = selectClassName;
                        tv_class_name.setText(selectClassName);
                    }
                })
                .dismissOnBackPressed(true)
                .asCustom(new PickerExamClassPopup(this, 2))
                .show();
    }


    /**
     *  选择发布月份
     */
    private void pickerTime() {
        if (publishExam.classId == 0) { showMessage("请先选择班级"); return; }

        // The range runs from January of this year to now, e.g. in June the months January to June
        // can be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date());
        startDate.set(Calendar.MONTH, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        new TimePickerBuilder(this, (date, v) -> {
            LogUtils.e(TimeUtils.date2String(date));
            // pushTime holds the picked date in TimeUtils' default pattern, and this same string
            // is sent to the verify call.
            publishExam.pushTime = TimeUtils.date2String(date);
            tv_month.setText(TimeUtils.date2String(date, sdfM));

            // The expiry is seven days (604,800,000 ms) after the moment of picking, not after the
            // chosen month, so picking at 14:00 on the 3rd gives 14:00 on the 10th.
            long millis = TimeUtils.getNowMills() + (1000 * 60 * 60 * 24 * 7);
            publishExam.validTime = TimeUtils.millis2String(millis);
            tv_expiration_time.setText(TimeUtils.millis2String(millis, sdfYmdhm));
        })
                .setTitleText("选择月份")
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build()
                .show();
    }


    /**
     *  检测数据
     */
    private void checkData() {
        // type 2 marks requests from this screen, while the month exam screen sends 1.
        publishExam.type = 2;

        if (publishExam.classId == 0) { showMessage("请选择班级"); }
        else if (TextUtils.isEmpty(publishExam.pushTime)) { showMessage("请选择月份"); }
        else {
            showLoading();
            // The exam is published only when this check returns code 200 with data true.
            HttpRetrofit.getInstance().httpService.verifyPublishExamData(UserManager.getInstance().getLoginToken(), publishExam.classId, publishExam.pushTime)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        hideLoading();
                        if (result.code == 200 && result.data) {
                            // 发布
                            publishExam();
                        } else {
                            // Every other result, non-200 codes included, shows the
                            // already-published message.
                            showMessage("当月已存在发布的月考");
                        }
                    }, o -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(o).message);
                    });
        }
    }


    /**
     *  发布月考
     */
    private void publishExam() {
        // A second loading phase starts here, after the check's indicator was hidden.
        showLoading();
        HttpRetrofit.getInstance().httpService.publishMonthExam(UserManager.getInstance().getLoginToken(), publishExam)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    // Code 200 closes the screen; other codes show the server's message and keep
                    // the choices.
                    if (result.code == 200) {
                        showMessage("添加成功"); finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                });
    }
}
