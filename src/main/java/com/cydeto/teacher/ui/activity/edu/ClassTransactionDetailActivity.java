/*
 * Shows one open-class application: who applied, the class details, and who handled the
 * application with what outcome. initView reads the applyId passed in by the router and prepares a
 * placeholder for avatar loads. getData fetches the detail for that id and fills the text and
 * image views from the response. It then picks the status images, labels, colours and timeline
 * drawables according to the audit value. The subscription is kept in detailDisposable so
 * onDestroy can cancel it.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.OpenClassApplyDetail;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.view.CircleImageView;

import io.reactivex.disposables.Disposable;

/**
 * applyId is declared as an int parameter, so the router passes it as an int extra, which initView
 * reads with getIntExtra.
 */
@Router(value = "class_transaction_detail", intParams = {"applyId"})
public class ClassTransactionDetailActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_handle_state)
    ImageView iv_handle_state;
    @BindView(R.id.iv_handle_state_big)
    ImageView iv_handle_state_big;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.civ_head_big)
    CircleImageView civ_head_big;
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
    @BindView(R.id.civ_handler_head)
    CircleImageView civ_handler_head;
    @BindView(R.id.tv_handler_name)
    TextView tv_handler_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_handle_date)
    TextView tv_handle_date;
    @BindView(R.id.civ_initiator_head)
    CircleImageView civ_initiator_head;
    @BindView(R.id.tv_initiator_name)
    TextView tv_initiator_name;
    @BindView(R.id.tv_initiator_date)
    TextView tv_initiator_date;
    @BindView(R.id.tv_handle_state)
    TextView tv_handle_state;
    @BindView(R.id.v_point_1)
    View v_point_1;
    @BindView(R.id.v_dash_line)
    View v_dash_line;

    // Id of the application to show. It is 0 when no extra was supplied, and that 0 is sent to the
    // server unchanged.
    private int applyId;
    // Shared Glide options that give the handler and initiator avatars a placeholder while their
    // images load.
    private RequestOptions options;
    // Handle to the detail request. onDestroy disposes it so the callbacks do not touch the views
    // of a destroyed activity.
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
        // 状态栏
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Devices that support dark status-bar text get it; others get a gray status bar. In
            // both cases rl_toolBar is registered as the title bar.
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        // 设置点击监听
        RxView.setOnClickListeners(this, iv_back);
    }

    @Override
    protected void getData() {
        // Requires applyId and options from initView. The subscription is stored so onDestroy can
        // cancel it.
        detailDisposable = HttpRetrofit.getInstance().httpService.getOpenClassApplyDetail(UserManager.getInstance().getLoginToken(), applyId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // This avatar loads without options and so has no placeholder, unlike the
                        // two avatars below.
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
                        Glide.with(this).load(result.data.auditManHeadImg).apply(options).into(civ_handler_head);
                        tv_handler_name.setText(result.data.auditMan);
                        // A null or empty auditMsg leaves only the fixed label prefix, never the
                        // word null.
                        String remark = TextUtils.isEmpty(result.data.auditMsg) ? "" : result.data.auditMsg;
                        tv_remark.setText("备注：" + remark);
                        tv_handle_date.setText(result.data.auditDate);
                        Glide.with(this).load(result.data.applyManHeadImg).apply(options).into(civ_initiator_head);
                        tv_initiator_name.setText(result.data.applyMan);
                        tv_initiator_date.setText(result.data.applyDate);
                        // The audit value selects the whole status look: the large state image,
                        // the state label and its colour, the handled-state label, the small
                        // result icon, and the first timeline dot and dash-line drawables. A value
                        // other than 0, 1 or 2 changes none of these, so the layout's defaults
                        // remain.
                        if (result.data.audit == 0) {
                            iv_handle_state_big.setImageResource(R.drawable.img_class_unhandled);
                            tv_state.setText("未操作");
                            tv_state.setTextColor(Color.parseColor("#f5a623"));
                            tv_handle_state.setText("未操作");
                            // With audit 0 nothing has been decided yet, so the small result icon
                            // is hidden.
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
                            iv_handle_state_big.setImageResource(R.drawable.img_class_decline);
                            tv_state.setText("未通过");
                            // Here tv_state and tv_handle_state get the same label, whereas in the
                            // audit 1 branch the two labels differ.
                            tv_handle_state.setText("未通过");
                            tv_state.setTextColor(Color.parseColor("#ef4340"));
                            iv_handle_state.setVisibility(View.VISIBLE);
                            iv_handle_state.setImageResource(R.drawable.icon_function_false);
                            v_point_1.setBackgroundResource(R.drawable.shape_transaction_detail_deny);
                            v_dash_line.setBackgroundResource(R.drawable.layer_dash_red);
                        }
                    } else {
                        // On a non-200 code, only the server message is shown, and all views keep
                        // their layout values.
                        showMessage(result.msg);
                    }
                }, error -> showMessage(HttpExceptionHandle.handleException(error).message));
    }

    @Override
    protected void onDestroy() {
        // detailDisposable is null if getData never ran. Otherwise, disposing it stops any pending
        // response from updating views after destruction.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is registered for clicks, and it closes the screen.
        if (v.getId() == R.id.iv_back) finish();
    }
}
