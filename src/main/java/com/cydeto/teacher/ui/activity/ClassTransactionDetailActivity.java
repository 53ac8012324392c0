/*
 * Shows one open-class application, chosen by the applyId intent extra: the applicant, the class
 * schedule and location, the handler's decision and the initiator. getData makes a single request
 * and fills the text and avatar views from the response. It then styles the status header and
 * timeline according to the audit code. The request's Disposable is kept so that onDestroy can
 * cancel it.
 */
package com.cydeto.teacher.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.view.CircleImageView;

import io.reactivex.disposables.Disposable;

public class ClassTransactionDetailActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.civ_head_big)
    CircleImageView civ_head_big;
    @BindView(R.id.civ_handler_head)
    CircleImageView civ_handler_head;
    @BindView(R.id.civ_initiator_head)
    CircleImageView civ_initiator_head;

    @BindView(R.id.iv_handle_state_big)
    ImageView iv_handle_state_big;
    @BindView(R.id.iv_handle_state)
    ImageView iv_handle_state;

    @BindView(R.id.v_point_1)
    View v_point_1;
    @BindView(R.id.v_dash_line)
    View v_dash_line;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_branch_school)
    TextView tv_branch_school;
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

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_handler_name)
    TextView tv_handler_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_handle_date)
    TextView tv_handle_date;
    @BindView(R.id.tv_handle_state)
    TextView tv_handle_state;

    @BindView(R.id.tv_initiator_name)
    TextView tv_initiator_name;
    @BindView(R.id.tv_initiator_date)
    TextView tv_initiator_date;

    /**
     * Read once in initView. An intent without the extra yields 0, which is still sent in the
     * request as is.
     */
    private int applyId;
    /**
     * Placeholder avatar shown while the handler and initiator images load; the top avatar is
     * loaded without it.
     */
    private RequestOptions options;
    /**
     * Kept only so that onDestroy can cancel a pending request before the views it writes to are
     * gone.
     */
    private Disposable detailDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_transaction_detail;
    }

    @Override
    protected void initView() {
        applyId = getIntent().getIntExtra("applyId", 0);

        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);

        // Uses dark status-bar icons where the device supports them; otherwise it uses a gray
        // status bar background.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
    }

    @Override
    protected void getData() {
        // Requests the details for applyId on the schedulers set by schedulersTransformer. On a
        // non-200 code only the server message is shown, and every view keeps its layout content.
        detailDisposable = HttpRetrofit.getInstance().httpService.getOpenClassApplyDetail(UserManager.getInstance().getLoginToken(), applyId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        Glide.with(this).load(result.data.curTeacherHeadImg).into(civ_head_big);
                        tv_name.setText(result.data.curTeacherName);
                        tv_phone.setText(result.data.curMobile);
                        tv_class_name.setText(result.data.className);
                        tv_teacher_name.setText(result.data.takeClassTeacherName);
                        tv_branch_school.setText(result.data.regionName);
                        tv_open_class_date.setText(result.data.classOpenDate);
                        tv_first_course_start_date.setText(result.data.classBeginTime);
                        tv_first_course_end_date.setText(result.data.classEndTime);
                        tv_address.setText(result.data.teachBaseName);
                        tv_class_room.setText(result.data.classRoom);

                        // The handler's avatar and name come from the audit fields and are filled
                        // even while the application is still pending.
                        Glide.with(this).load(result.data.auditManHeadImg).apply(options).into(civ_handler_head);
                        tv_handler_name.setText(result.data.auditMan);

                        // A null or empty audit message becomes an empty string, so the remark
                        // line shows just its label instead of the text null that string
                        // concatenation would produce.
                        String remark = TextUtils.isEmpty(result.data.auditMsg) ? "" : result.data.auditMsg;

                        tv_remark.setText("备注：" + remark);
                        tv_handle_date.setText(result.data.auditDate);

                        Glide.with(this).load(result.data.applyManHeadImg).apply(options).into(civ_initiator_head);
                        tv_initiator_name.setText(result.data.applyMan);
                        tv_initiator_date.setText(result.data.applyDate);

                        // audit: 0 = pending, 1 = approved, 2 = rejected
                        if (result.data.audit == 0) {
                            // Each audit branch sets the same group of views together: the big
                            // state icon, the state text and colour, the handle-state text, the
                            // small icon's visibility and image, the timeline dot and the dash
                            // line. Any audit value other than 0, 1 or 2 matches no branch, and
                            // those views stay as the layout defines them, so a new state must set
                            // all of them.
                            iv_handle_state_big.setImageResource(R.drawable.img_class_unhandled);
                            tv_state.setText("未操作");
                            tv_state.setTextColor(Color.parseColor("#f5a623"));
                            tv_handle_state.setText("未操作");
                            // Pending has no decision yet, so the small result icon is hidden; the
                            // other branches make it visible.
                            iv_handle_state.setVisibility(View.GONE);
                            v_point_1.setBackgroundResource(R.drawable.shape_transaction_detail_wait);
                            v_dash_line.setBackgroundResource(R.drawable.layer_dash_yello);
                        } else if (result.data.audit == 1) {
                            iv_handle_state_big.setImageResource(R.drawable.img_class_completed);
                            tv_state.setText("已完成");
                            tv_state.setTextColor(Color.parseColor("#09bb07"));
                            tv_handle_state.setText("同意");
                            iv_handle_state.setVisibility(View.VISIBLE);
                            iv_handle_state.setImageResource(R.drawable.icon_function_right);
                            v_point_1.setBackgroundResource(R.drawable.shape_transaction_detail_start);
                            v_dash_line.setBackgroundResource(R.drawable.layer_dash_green);
                        } else if (result.data.audit == 2) {
                            // A rejected application shows the same text in the header and in the
                            // handler row.
                            iv_handle_state_big.setImageResource(R.drawable.img_class_decline);
                            tv_state.setText("未通过");
                            tv_handle_state.setText("未通过");
                            tv_state.setTextColor(Color.parseColor("#ef4340"));
                            iv_handle_state.setVisibility(View.VISIBLE);
                            iv_handle_state.setImageResource(R.drawable.icon_function_false);
                            v_point_1.setBackgroundResource(R.drawable.shape_transaction_detail_deny);
                            v_dash_line.setBackgroundResource(R.drawable.layer_dash_red);
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    protected void onDestroy() {
        // Null if getData has not run. Disposing stops the subscriber from writing to the views of
        // a destroyed activity, and it happens before super.onDestroy.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered as a click target in initView.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
