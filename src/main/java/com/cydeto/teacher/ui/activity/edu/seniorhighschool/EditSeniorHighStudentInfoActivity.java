/*
 * A form for adding a new senior-high student or editing an existing one, chosen by the studentId
 * extra, where 0 means add. initView copies the intent ids into studentInfo, and getData fills the
 * form from the server when editing. Each picker method writes both a label and a coded value into
 * studentInfo. checkData then reads the three text inputs, requires name, school and class, and
 * posts studentInfo to the insert or update endpoint depending on studentInfo.id. The school
 * choice feeds the class picker, so they must be picked in that order.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.SeniorHighStudentInfo;
import com.cydeto.teacher.rx.RxView;

import java.util.ArrayList;
import java.util.List;

/**
 * The router passes studentId, regionId and classId as int extras; any missing one reads as 0.
 */
@Router(value = "edit_senior_high_student_info", intParams = {"studentId", "regionId", "classId"})
public class EditSeniorHighStudentInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_student_name)
    EditText et_student_name;
    @BindView(R.id.rl_school)
    RelativeLayout rl_school;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.et_parent_name)
    EditText et_parent_name;
    @BindView(R.id.et_parent_phone_number)
    EditText et_parent_phone_number;
    @BindView(R.id.rl_parents_meeting)
    RelativeLayout rl_parents_meeting;
    @BindView(R.id.tv_parents_meeting)
    TextView tv_parents_meeting;
    @BindView(R.id.rl_english_score)
    RelativeLayout rl_english_score;
    @BindView(R.id.tv_english_score)
    TextView tv_english_score;
    @BindView(R.id.rl_willingness)
    RelativeLayout rl_willingness;
    @BindView(R.id.tv_willingness)
    TextView tv_willingness;
    @BindView(R.id.tv_save)
    TextView tv_save;

    // The one object sent by insert or update. The pickers and analysisData write coded fields
    // into it as they go, and checkData fills the text fields just before sending.
    private SeniorHighStudentInfo studentInfo = new SeniorHighStudentInfo();
    // Only passed to the school picker popup.
    private int regionId;
    // Copied into studentInfo.classId and not read elsewhere here.
    private int classId;
    // 0 means add a new student. Any other value means edit and is also the id in the load and
    // update URLs.
    private int studentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_senior_high_student_info;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, rl_school, rl_class, rl_parents_meeting,
                rl_english_score, rl_willingness, tv_save);

        studentId = getIntent().getIntExtra("studentId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        regionId = getIntent().getIntExtra("regionId", 0);
        // The class id comes only from the intent; analysisData does not overwrite it.
        studentInfo.classId = classId;
        // An existing student saves as an update even if loading it fails.
        studentInfo.id = studentId;
    }

    @Override
    protected void getData() {
        // Only editing loads anything; a new student starts with an empty form and studentInfo's
        // defaults.
        if (studentId != 0) {//修改学员信息
            // The student id goes in the path; the query parameter is the same fixed value on
            // every load.
            String url = Constants.API_URL_RELEASE + "erp/class/public/student/" + studentId + "?thrtyfncd=20200527144628827";
            HttpRetrofit.getInstance().httpService
                    .getSeniorHighStudentInfo(url, UserManager.getInstance().getLoginToken())
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            analysisData(result.data);
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    });
        }
    }

    // Copies the coded choices into studentInfo, so saving without touching a picker keeps them,
    // and shows the text fields and labels. Name, mobile and guardian go only into the inputs;
    // checkData reads them back from there.
    private void analysisData(SeniorHighStudentInfo data) {
        // checkData chooses insert or update by studentInfo.id, which initView already sets from
        // studentId.
        studentInfo.id = studentId;
        studentInfo.universityId = data.universityId;
        studentInfo.collegeId = data.collegeId;
        studentInfo.isJoinExplanationSession = data.isJoinExplanationSession;
        studentInfo.englishExamScore = data.englishExamScore;
        studentInfo.willingness = data.willingness;

        et_student_name.setText(data.name);
        et_parent_phone_number.setText(data.mobile);
        tv_school_name.setText(data.university);
        tv_class_name.setText(data.college);
        et_parent_name.setText(data.guardian);

        // Maps the flag back to the meeting picker's two labels, true to the second one.
        if (data.isJoinExplanationSession) {
            tv_parents_meeting.setText("已听");
        } else {
            tv_parents_meeting.setText("未听");
        }

        // Codes 1 to 4 are the picker index plus one; any other value leaves the label unchanged.
        if (data.englishExamScore == 1) {//1-60分以下，2-60-79分，3-80-100分，4-100分以上
            tv_english_score.setText("60分以下");
        } else if (data.englishExamScore == 2) {
            tv_english_score.setText("60-79分");
        } else if (data.englishExamScore == 3) {
            tv_english_score.setText("80-100分");
        } else if (data.englishExamScore == 4) {
            tv_english_score.setText("100分以上");
        }

        // Codes are 1, 5, 10 and 15, the same set pickWillingness writes; any other code leaves
        // the label unchanged.
        if (data.willingness == 1) {//1-非常想，5-有想法；10-需要看看；15-没有想法
            tv_willingness.setText("非常想");
        } else if (data.willingness == 5) {
            tv_willingness.setText("有想法");
        } else if (data.willingness == 10) {
            tv_willingness.setText("需要看看");
        } else if (data.willingness == 15) {
            tv_willingness.setText("没有想法");
        }

    }

    @Override
    public void onClick(View v) {
        // Each clickable row opens its own picker; save runs validation and then the request.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_school:
                pickSchool();
                break;
            case R.id.rl_class:
                pickClass();
                break;
            case R.id.rl_parents_meeting:
                pickParentMeeting();
                break;
            case R.id.rl_english_score:
                pickEnglishScore();
                break;
            case R.id.rl_willingness:
                pickWillingness();
                break;
            case R.id.tv_save:
                checkData();
                break;
            default:
                break;
        }
    }

    // Hides the keyboard, then opens the school list for regionId. On a pick it stores the school
    // id and name and clears the class id and label, because the class list is fetched per school.
    // checkData will then demand a new class.
    private void pickSchool() {
        KeyboardUtils.hideSoftInput(this);
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new PickCommentInfoCallback() {
                    @Override
                    public void onPick(int universityId, String educationName) {
                        studentInfo.universityId = universityId;
                        tv_school_name.setText(educationName);
                        studentInfo.collegeId = 0;
                        tv_class_name.setText(null);
                    }
                })
                .asCustom(new PickSchoolPopup(this, regionId))
                .show();
    }

    private void pickClass() {
        KeyboardUtils.hideSoftInput(this);
        // The class popup needs a school id, so 0 stops here with a prompt.
        if (studentInfo.universityId == 0) {
            showMessage("请先选择学校");
            return;
        }

        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new PickCommentInfoCallback() {
                    @Override
                    public void onPick(int collegeId, String collegeName) {
                        studentInfo.collegeId = collegeId;
                        tv_class_name.setText(collegeName);
                    }
                })
                .asCustom(new PickClassPopup(this, studentInfo.universityId))
                .show();

    }

    private void pickParentMeeting() {
        KeyboardUtils.hideSoftInput(this);
        List<String> dataList = new ArrayList<>();
        dataList.add("未听");
        dataList.add("已听");
        // options1 is the chosen index; index 1 is the second label, so the flag is true only for
        // it.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            studentInfo.isJoinExplanationSession = options1 == 1;
            tv_parents_meeting.setText(dataList.get(options1));
        }).build();
        pickerView.setPicker(dataList);
        pickerView.show();
    }

    private void pickEnglishScore() {
        KeyboardUtils.hideSoftInput(this);
        List<String> dataList = new ArrayList<>();
        dataList.add("60分以下");
        dataList.add("60-79分");
        dataList.add("80-100分");
        dataList.add("100分以上");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, ((options1, options2, options3, v) -> {
            // Stores the index plus one. For example, the third label (index 2) is saved as code
            // 3, which matches the reverse mapping in analysisData.
            studentInfo.englishExamScore = options1 + 1;
            tv_english_score.setText(dataList.get(options1));
        })).build();
        pickerView.setPicker(dataList);
        pickerView.show();
    }

    private void pickWillingness() {
        KeyboardUtils.hideSoftInput(this);
        List<String> dataList = new ArrayList<>();
        dataList.add("非常想");
        dataList.add("有想法");
        dataList.add("需要看看");
        dataList.add("没有想法");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, ((options1, options2, options3, v) -> {
            // Maps the index to the spaced codes; for example, index 2 becomes 10. With four
            // items, only indexes 0 to 3 occur.
            switch (options1) {
                case 0:
                    studentInfo.willingness = 1;
                    break;
                case 1:
                    studentInfo.willingness = 5;
                    break;
                case 2:
                    studentInfo.willingness = 10;
                    break;
                case 3:
                    studentInfo.willingness = 15;
                    break;
                default:
                    break;
            }
            tv_willingness.setText(dataList.get(options1));
        })).build();
        pickerView.setPicker(dataList);
        pickerView.show();
    }

    /**
     * 录入学生信息
     */
    private void checkData() {
        // Validates name, then school, then class, and stops at the first failure with its own
        // prompt. Parent name and phone are optional and copied as typed.
        KeyboardUtils.hideSoftInput(this);
        // An empty name fails, but a name of only spaces passes, since TextUtils.isEmpty checks
        // only for null or zero length.
        studentInfo.name = et_student_name.getText().toString();
        if (TextUtils.isEmpty(studentInfo.name)) {
            showMessage("请输入学员姓名");
            return;
        }
        if (studentInfo.universityId == 0) {
            showMessage("请选择学校");
            return;
        }
        if (studentInfo.collegeId == 0) {
            showMessage("请选择班级");
            return;
        }
        studentInfo.mobile = et_parent_phone_number.getText().toString();
        studentInfo.guardian = et_parent_name.getText().toString();

        // studentInfo.id equals studentId here, so a launch with studentId 0 inserts and any other
        // value updates.
        if (studentInfo.id == 0) {
            insertStuInfo();
        } else {
            updateStuInfo();
        }
    }

    // Sends the whole studentInfo to the student's URL. Success closes the form; a rejection or
    // error keeps it open with a message; the loading indicator is hidden either way.
    private void updateStuInfo() {

        // Uses the studentId field rather than studentInfo.id; the two hold the same value.
        String url = Constants.API_URL_RELEASE + "erp/class/public/student/" + studentId + "?thrtyfncd=20200529154509444";
        showLoading();
        HttpRetrofit.getInstance().httpService
                .updateSeniorHighStudentInfo(url, UserManager.getInstance().getLoginToken(), studentInfo)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if (result.code == 200) {
                        showMessage("修改成功");
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    // Same flow as the update, but to the collection URL with no id in the path and a different
    // success message.
    private void insertStuInfo() {

        String url = Constants.API_URL_RELEASE + "erp/class/public/student/?thrtyfncd=20200529141722150";
        showLoading();
        HttpRetrofit.getInstance().httpService
                .insertSeniorHighStudent(url, UserManager.getInstance().getLoginToken(), studentInfo)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if (result.code == 200) {
                        showMessage("添加成功");
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }
}
