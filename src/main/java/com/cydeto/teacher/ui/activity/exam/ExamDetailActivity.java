/*
 * Shows one exam, chosen by the examId route parameter, and lets the teacher delete it, add
 * examinees, batch-enter scores or view its paper. initView reads examId and wires the list
 * adapter and click listeners. getExamDetail fetches the detail from getData and again on every
 * onResume, and getDataSuccess copies classId, type, state and testPaperId into fields before it
 * sets up the views. The row click handler, routeWebView and addExamStudent read those fields, so
 * before the first successful response they still hold 0. Deleting goes through a confirmation
 * popup first, and closing the add-examinee popup fetches the detail again.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ExamDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.edu.EditStudentScoreActivity;
import com.cydeto.teacher.ui.adapter.ExamStudentAdapter;
import com.cydeto.teacher.ui.popup.AddExamStudentPopup;
import com.cydeto.teacher.ui.popup.AskDeletePopup;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*
考试详情页面
 */

@Router(value = "exam_detail", intParams = {"examId"})
public class ExamDetailActivity extends BaseActivity implements RxView.Action<View> {

    // Read from the intent in initView, defaulting to 0 when absent. It is sent in both requests
    // and in the batch-score and paper routes.
    private int examId;
    private int classId;
    // Copied from the last successful response. Per the layout branches below, 1, 2 and 3 are
    // pending, in progress and ended.
    private int state;
    // Copied from the last successful response. Type 1 is a weekly exam, which shows the paper
    // button; type 2 is a monthly exam, which allows score entry.
    private int type;
    // Only read by routeWebView, to build the paper page query.
    private int testPaperId;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;//考生列表
    @BindView(R.id.tv_exam_title)
    TextView tv_exam_title;//考试标题
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;//班级名
    @BindView(R.id.tv_submit_count)
    TextView tv_submit_count;//已提交/考试人数
    @BindView(R.id.tv_expiration_date)
    TextView tv_expiration_date;//有效期
    @BindView(R.id.tv_status)
    TextView tv_status;//状态：待发布 进行中 已结束
    @BindView(R.id.tv_date)
    TextView tv_date;//日期
    @BindView(R.id.tv_delete)
    TextView tv_delete;//删除
    @BindView(R.id.tv_time_remaining)
    TextView tv_time_remaining;//待发布-距离发布
    @BindView(R.id.tv_avg_score)
    TextView tv_avg_score;//平均分
    @BindView(R.id.tv_add_student)
    TextView tv_add_student;//添加考生
    @BindView(R.id.tv_input_score)
    TextView tv_input_score;//批量录入成绩
    @BindView(R.id.tv_view_test_paper)
    TextView tv_view_test_paper;//查看试卷（周考才显示）

    // Cleared and refilled in place rather than replaced. The row click handler indexes into this
    // same list by adapter position.
    private List<ExamDetailBean.ExamMember> examMemberList = new ArrayList<>();
    private ExamStudentAdapter studentAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_exam_detail;
    }

    @Override
    protected void initView() {
        // Uses a dark status bar font where the device supports it, otherwise a grey status bar
        // colour. Both calls pad rl_toolBar below the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        examId = getIntent().getIntExtra("examId", 0);
        // Every listed view reports to onClick, which this activity implements through
        // RxView.Action.
        RxView.setOnClickListeners(this, iv_back, tv_delete, tv_add_student, tv_input_score, tv_view_test_paper);
        studentAdapter = new ExamStudentAdapter(examMemberList);
        // Taps open score editing only for monthly exams in progress (type 2, state 2), passing
        // the member at that row. Rows of any other exam ignore taps.
        studentAdapter.setClickListener((view, position) -> {
            if (type == 2 && state == 2) {
                EditStudentScoreActivity.start(this, examId, examMemberList.get(position));
            }
        });
        rv_student.setLayoutManager(new LinearLayoutManager(this));
        rv_student.setHasFixedSize(true);
        rv_student.setAdapter(studentAdapter);
    }

    @Override
    protected void getData() {
        getExamDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the front, so score changes made on screens
        // opened from here appear on return.
        getExamDetail();
    }

    /**
     * 考试详情
     */
    private void getExamDetail() {
        // Uses the login token and examId. Only code 200 reaches getDataSuccess; any other code,
        // or a network error, shows a message and leaves the views as they were.
        HttpRetrofit.getInstance().httpService.getExamDetail(UserManager.getInstance().getLoginToken(), examId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    if (httpResult.code == 200) {
                        getDataSuccess(httpResult.data);
                    } else {
                        showMessage(httpResult.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    // Weekly exams show pushTimeStamp at day precision with this format, and monthly exams at
    // month precision with the next one. The third format shows validTimeStamp as month, day, hour
    // and minute.
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy.MM.dd");
    private SimpleDateFormat sdfYm = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat sdfMdm = new SimpleDateFormat("MM月dd日  HH:mm");

    /**
     * 考试详情数据获取成功
     *
     * @param data ExamDetailBean
     */
    private void getDataSuccess(ExamDetailBean data) {
        // The fields are stored before any view work, so click handlers that fire later see this
        // response's values.
        classId = data.classId;
        type = data.type;
        state = data.state;
        testPaperId = data.testPaperId;

        //删除按钮
        if (data.type == 1) {
            //待发布状态才显示删除按钮
            tv_delete.setVisibility(data.state == 1 ? View.VISIBLE : View.GONE);
        } else if (data.type == 2 && data.state == 2) {
            //月考进行中状态不显示删除按钮, 显示批量录入按钮
            tv_delete.setVisibility(View.GONE);
            // Batch score entry is shown for monthly exams in progress. The state branch below
            // sets the same button again for states 1 and 3.
            tv_input_score.setVisibility(View.VISIBLE);
        }
        //日期
        if (data.type == 1) {
            // Weekly exams show the publish date down to the day and expose the paper button.
            tv_date.setText(TimeUtils.millis2String(data.pushTimeStamp, sdfYmd));
            //周考显示查看试卷
            tv_view_test_paper.setVisibility(View.VISIBLE);
        } else if (data.type == 2) {
            // Monthly exams show only year and month, and hide the paper button.
            tv_date.setText(TimeUtils.millis2String(data.pushTimeStamp, sdfYm));
            //月考隐藏查看试卷
            tv_view_test_paper.setVisibility(View.GONE);
        }
        //标题
        tv_exam_title.setText(data.testPaperName);
        //班级
        tv_class_name.setText(data.className);
        //提交/考试人数
        tv_submit_count.setText(data.submitCount + "/" + data.examCount);
        //有效期
        tv_expiration_date.setText(TimeUtils.millis2String(data.validTimeStamp, sdfMdm));
        //考试状态
        if (data.state == 1) {
            //待发布
            tv_status.setText("待发布");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.color_grey_999999));
            tv_add_student.setVisibility(View.GONE);
            // getFitTimeSpanByNow with precision 3 gives the span between now and the publish time
            // in up to three time units.
            tv_time_remaining.setText("距离发布:" + TimeUtils.getFitTimeSpanByNow(data.pushTimeStamp, 3));
            tv_time_remaining.setVisibility(View.VISIBLE);
            tv_avg_score.setVisibility(View.GONE);
            tv_input_score.setVisibility(View.GONE);
        } else if (data.state == 2) {
            //进行中
            tv_status.setText("进行中");
            // The average below is built from avgScores cast to float, so it always has a
            // fractional part: a whole score of 85 reads 平均分:85.0.
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.c0080ff));
            //平均分
            tv_avg_score.setText("平均分:" + (float) data.avgScores);
            tv_avg_score.setVisibility(View.VISIBLE);
            //批量录入成绩
            tv_input_score.setVisibility(View.VISIBLE);
            //添加考生
            tv_add_student.setVisibility(View.VISIBLE);
        } else if (data.state == 3) {
            //已结束
            tv_add_student.setVisibility(View.GONE);
            tv_input_score.setVisibility(View.GONE);
            tv_time_remaining.setVisibility(View.GONE);
            tv_avg_score.setVisibility(View.GONE);
            // Ended exams share the grey status colour used for pending ones.
            tv_status.setText("已结束");
            tv_status.setTextColor(ContextCompat.getColor(this, R.color.color_grey_999999));
            //平均分
            tv_avg_score.setText("平均分:" + (float) data.avgScores);
            tv_avg_score.setVisibility(View.VISIBLE);
        }
        //考生列表
        examMemberList.clear();
        // The response must carry a non-null examMemberModels list, because ArrayList.addAll
        // throws on null.
        examMemberList.addAll(data.examMemberModels);
        // A full refresh, because the list contents were replaced wholesale.
        studentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Views are dispatched by id. Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_student:
                //添加考生
                addExamStudent();
                break;
            case R.id.tv_delete:
                askDelete();
                break;
            case R.id.tv_input_score:
                // Opens the batch_input_score route, passing this exam's id as monthExamId.
                Routers.open(this, "cydeto_teacher://batch_input_score?monthExamId=" + examId);
                break;
            case R.id.tv_view_test_paper:
                //查看试卷
                routeWebView();
                break;
        }
    }

    private void routeWebView() {
        // Builds the paper page address from the release base URL, VIEW_TEST_PAPER and a query,
        // then URL-encodes the whole of it so it travels as a single url parameter of the web
        // route. With testPaperId 7, examId 12 and state 2, the query reads
        // testpaperid=7&monthexamid=12&state=2.
        Routers.open(this, "cydeto_teacher://web?url=" +
                EncodeUtils.urlEncode(Constants.WEB_BASEURL_RELEASE
                        + Constants.VIEW_TEST_PAPER
                        + "testpaperid=" + testPaperId
                        + "&monthexamid=" + examId
                        + "&state=" + state));
    }

    /**
     * 询问是否确认删除
     */
    private void askDelete() {
        // Touching outside does not close the popup, but back does. Only the yes button leads to
        // deleteExam.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        deleteExam();
                    }
                })
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(new AskDeletePopup(this, "确定删除这条考试吗"))
                .show();
    }

    private void deleteExam() {
        // The loading indicator is hidden in both the success and the error callback, so it cannot
        // stay on screen.
        showLoading();
        HttpRetrofit.getInstance().httpService.deleteExam(UserManager.getInstance().getLoginToken(), examId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    hideLoading();
                    if (httpResult.code == 200) {
                        showMessage("删除成功");
                        // Closes the detail only after the server confirms the delete. On failure
                        // the page stays open and shows the message.
                        finish();
                    } else {
                        showMessage(httpResult.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    private void addExamStudent() {
        // The popup receives the classId and examId from the last response. Any dismissal reloads
        // the detail, whether or not an examinee was added.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        //刷新数据
                        getData();
                    }
                })
                .asCustom(new AddExamStudentPopup(this, classId, examId))
                .show();
    }
}
