/*
 * Read-only screen showing one senior high student's details, opened through the
 * senior_high_student_info route with classId, userId and regionId. initView sets up the status
 * bar and click handling and reads the ids from the intent. Every onResume then requests the
 * student by userId, and analysisData writes the reply into the bound text views. The edit button
 * passes the same three ids to the edit route, and the refetch on resume shows any changes once
 * the user comes back.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.SeniorHighStudentInfo;
import com.cydeto.teacher.rx.RxView;

@Router(value = "senior_high_student_info", intParams = {"classId", "userId", "regionId"})
public class SeniorHighStudentInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_student_name)
    TextView tv_student_name;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.tv_class)
    TextView tv_class;

    @BindView(R.id.tv_parents_meeting)
    TextView tv_parents_meeting;

    @BindView(R.id.tv_english_score)
    TextView tv_english_score;

    @BindView(R.id.tv_willingness)
    TextView tv_willingness;

    @BindView(R.id.tv_parent_name)
    TextView tv_parent_name;

    private int userId;
    private int regionId;
    private int classId;

    @Override
    protected void initView() {
        // Dark status bar text is used where the device supports it; otherwise the status bar gets
        // a gray background instead.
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

        // Registers this activity as the click action for the back and edit views, which onClick
        // handles.
        RxView.setOnClickListeners(this, iv_back, tv_edit);

        // Each default is the field's current value, which is 0 on first run, so a missing extra
        // leaves that id at 0.
        regionId = getIntent().getIntExtra("regionId", regionId);
        userId = getIntent().getIntExtra("userId", userId);
        classId = getIntent().getIntExtra("classId", classId);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_senior_high_student_info;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume rather than once in getData, so returning from the edit screen
        // reloads the student.
        getStudentInfo();
    }

    private void getStudentInfo() {
        // Only userId goes into the path; regionId and classId are not sent with this request. The
        // query value is a fixed string.
        final String url = Constants.API_URL_RELEASE + "erp/class/public/student/" + userId + "?thrtyfncd=20200527144628827";

        HttpRetrofit.getInstance().httpService.getSeniorHighStudentInfo(url, UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        httpResult -> {
                            if (httpResult.code == 200) {
                                analysisData(httpResult.data);
                            } else {
                                showMessage(httpResult.msg);
                            }
                        },
                        throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));

    }

    private void analysisData(SeniorHighStudentInfo studentInfo) {
        tv_student_name.setText(studentInfo.name);
        // A null or empty mobile shows a fixed placeholder label instead of a blank field.
        tv_phone.setText(TextUtils.isEmpty(studentInfo.mobile) ? "无电话号码" : studentInfo.mobile);
        tv_school_name.setText(studentInfo.university);
        tv_class.setText(studentInfo.college);
        tv_parent_name.setText(studentInfo.guardian);
        if (studentInfo.isJoinExplanationSession) {
            tv_parents_meeting.setText("已听");
        } else {
            tv_parents_meeting.setText("未听");
        }
        // Only codes 1 to 4 set a label; any other value leaves the view's text as it was, so a
        // score code of 0 keeps the layout's text.
        if (studentInfo.englishExamScore == 1) {
            tv_english_score.setText("60分以下");
        } else if (studentInfo.englishExamScore == 2) {
            tv_english_score.setText("60-79分");
        } else if (studentInfo.englishExamScore == 3) {
            tv_english_score.setText("80-100分");
        } else if (studentInfo.englishExamScore == 4) {
            tv_english_score.setText("100分以上");
        }

        // Willingness is matched only against 1, 5, 10 and 15; another value such as 2 leaves the
        // previous text in place.
        if (studentInfo.willingness == 1) {
            tv_willingness.setText("非常想");
        } else if (studentInfo.willingness == 5) {
            tv_willingness.setText("有想法");
        } else if (studentInfo.willingness == 10) {
            tv_willingness.setText("需要看看");
        } else if (studentInfo.willingness == 15) {
            tv_willingness.setText("没有想法");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())  {
            case R.id.iv_back:
                finish();
                break;
            // The edit screen receives userId under the key studentId, together with regionId and
            // classId.
            case R.id.tv_edit: Routers.open(this, "cydeto_teacher://edit_senior_high_student_info?studentId=" + userId + "&regionId="
                    + regionId + "&classId=" + classId);
                break;
            default:
                break;
        }
    }
}
