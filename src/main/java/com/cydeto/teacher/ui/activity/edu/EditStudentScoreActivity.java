/*
 * Edits one student's exam result. The exam member arrives through the intent, and its state
 * decides whether the main score row is shown. Two text watchers copy each parseable edit of the
 * main and English score fields straight into that member. Tapping the state row opens a bottom
 * popup whose left and right choices switch the member between absent (state 1) and sat normally
 * (state 2). Save re-reads and validates the fields in checkScore, then saveExamScore posts the
 * member's state and scores with the exam id and closes the screen on a 200 reply.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ExamDetailBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.PickerExamStatePopup;
import com.cydeto.teacher.ui.popup.callback.SimpleOptionCallback;

/**
 * Description: 编辑学生考试成绩
 */
public class EditStudentScoreActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.rl_state)
    RelativeLayout rl_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.et_score)
    EditText et_score;
    @BindView(R.id.et_english_score)
    EditText et_english_score;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * examId is used only as a request argument in saveExamScore. member is the single mutable
     * record that the watchers, the popup and checkScore all write to, and that saveExamScore
     * sends.
     */
    private int                         examId;
    private ExamDetailBean.ExamMember member;

    /**
     * The extra keys "examId" and "member" must match the ones initView reads, and initView reads
     * member back with getSerializableExtra.
     */
    public static void start(Context context, int examId, ExamDetailBean.ExamMember member) {
        Intent intent = new Intent(context, EditStudentScoreActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("member", member);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_student_score;
    }

    @Override
    protected void initView() {
        // The default is the field's own starting value, 0, used when no extra is present.
        examId = getIntent().getIntExtra("examId", examId);
        member = (ExamDetailBean.ExamMember) getIntent().getSerializableExtra("member");

        tv_title.setText(member.userName);

        // Dark status-bar icons are used when the device supports them, otherwise a gray status
        // bar; both branches fit the rl_toolBar toolbar below the status bar.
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

        RxView.setOnClickListeners(this, iv_back, tv_save, rl_state);
        // State 1 hides the main score row, and state 2 shows and fills it; any other value leaves
        // the state text and row as laid out. The double is narrowed to float and 0 shows as an
        // empty field, so 85.0 shows as "85.0" and 0.0 shows nothing.
        if (member.state == 1) {
            tv_state.setText("缺考");
            rl_score.setVisibility(View.GONE);
        } else if (member.state == 2) {
            tv_state.setText("正常考试");
            rl_score.setVisibility(View.VISIBLE);
            final float score = (float) member.scores;
            et_score.setText(score == 0 ? "" : String.valueOf(score));
        }

        // This watcher is attached after the initial setText, so filling the field does not run
        // the parse.
        et_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text returns without touching member.scores, so clearing the field keeps
                // the last parsed value; checkScore re-reads the text anyway. Text like "8."
                // parses to 8.0, while "." or "-" fails and shows the invalid-number message while
                // typing.
                final String score = et_score.getText().toString();
                if (TextUtils.isEmpty(score))
                    return;
                try {
                    member.scores = Double.parseDouble(et_score.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The English score is filled for every state, with the same 0-to-empty rule, before its
        // watcher is attached.
        float englishScore = (float) member.englishScores;
        et_english_score.setText(englishScore == 0 ? "" : String.valueOf(englishScore));
        et_english_score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // As with the main score, empty text keeps the old member.englishScores, and
                // unparseable text only shows a message.
                final String englishScore = et_english_score.getText().toString();
                if (TextUtils.isEmpty(englishScore))
                    return;
                try {
                    member.englishScores = Double.parseDouble(et_english_score.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getData() {
    }

    /**
     * RxView dispatches here for the three views registered in initView.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save) {
            checkScore();
        } else if (id == R.id.rl_state) {
            pickerExamState();
        }
    }

    /**
     * The chosen option changes member and the views directly and saves nothing; saving still
     * needs the save button.
     */
    private void pickerExamState() {
        if (member == null)
            return;

        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SimpleOptionCallback() {
                    // Marks the student absent and hides the main score row. member.scores is not
                    // cleared here; checkScore sets it to 0 on save.
                    @Override
                    public void onLeftClick() {
                        member.state = 1;
                        tv_state.setText("缺考");
                        rl_score.setVisibility(View.GONE);
                    }

                    // Marks the student as sat and refills the main score from member.scores. This
                    // setText now runs through the watcher, which re-parses the same value.
                    @Override
                    public void onRightClick() {
                        member.state = 2;
                        tv_state.setText("正常考试");
                        rl_score.setVisibility(View.VISIBLE);
                        final float score = (float) member.scores;
                        et_score.setText(score == 0 ? "" : String.valueOf(score));
                    }
                })
                .enableDrag(false)
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnBackPressed(true)
                .asCustom(new PickerExamStatePopup(this))
                .show();
    }

    /**
     * This checks the fields required by the current state, then saves. An empty field stops with
     * a message, and so does text that fails to parse, such as "8..5". A state other than 1 or 2
     * does nothing.
     */
    private void checkScore() {
        if (member.state == 1) { // 缺考
            final String englishScore = et_english_score.getText().toString();
            if (TextUtils.isEmpty(englishScore)) {
                showMessage("请输入英语成绩");
            } else {
                // In this branch the main score is always sent as 0, whatever was typed before the
                // state changed.
                member.scores = 0;
                try {
                    member.englishScores = Double.parseDouble(englishScore);
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的数字");
                    return;
                }
                saveExamScore();
            }

            return;
        } else if (member.state == 2) { // 正常考试
            final String score = et_score.getText().toString();
            final String englishScore = et_english_score.getText().toString();
            if (TextUtils.isEmpty(score)) {
                showMessage("请输入月考成绩");
            } else if (TextUtils.isEmpty(englishScore)) {
                showMessage("请输入英语成绩");
            } else {
                // Both fields are parsed before saving, so a bad English value leaves
                // member.scores updated but sends nothing.
                try {
                    member.scores = Double.parseDouble(score);
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的数字");
                    return;
                }
                try {
                    member.englishScores = Double.parseDouble(englishScore);
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的数字");
                    return;
                }
                saveExamScore();
            }
            return;
        }
    }

    /**
     * Sends the token plus member.userId, examId, member.monthExamDetailId, state and both scores
     * in one call. The loading indicator is hidden on both the result and the error path. Only
     * code 200 closes the screen; other codes show the server message and keep the edits for
     * another try.
     */
    private void saveExamScore() {
        showLoading();
        HttpRetrofit.getInstance().httpService
                    .inputScore(UserManager.getInstance().getLoginToken(), member.userId, examId,
                                member.monthExamDetailId, member.state, member.scores, member.englishScores)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        hideLoading();
                        if (result.code == 200) {
                            showMessage("保存成功");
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
