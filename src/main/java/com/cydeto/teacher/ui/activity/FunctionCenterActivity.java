/*
 * Shows a menu of teaching functions and sends each tapped entry to its own screen. initView wires
 * all nine clickable views through RxView, so each view forwards at most one click per second to
 * this activity's onClick, which picks the target by view id. Every menu entry opens its route and
 * then finishes this activity, so pressing back from the opened screen does not return here. The
 * back arrow only finishes. The view fields are filled through @BindView bindings, and initView
 * reads them, so they must be bound before it runs.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

@Router("function_center")
public class FunctionCenterActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_class_transaction)
    LinearLayout ll_class_transaction;
    @BindView(R.id.ll_carryover)
    LinearLayout ll_carryover;
    @BindView(R.id.ll_attendance)
    LinearLayout ll_attendance;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.ll_homework)
    LinearLayout ll_homework;
    @BindView(R.id.ll_draft)
    LinearLayout ll_draft;
    @BindView(R.id.ll_exam)
    LinearLayout ll_exam;
    @BindView(R.id.ll_my_books)
    LinearLayout ll_my_books;

    @Override
    protected int getLayout() {
        return R.layout.activity_function_center;
    }

    @Override
    protected void initView() {
        // Where dark status bar text is supported it is used; otherwise the status bar gets a gray
        // color. In both cases rl_toolBar serves as the title bar.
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
        // Replaces any click listener already set on these views. A view added here also needs a
        // case in onClick, or its clicks do nothing.
        RxView.setOnClickListeners(this,
                iv_back,
                ll_class_transaction,
                ll_carryover,
                ll_attendance,
                ll_rating,
                ll_homework,
                ll_draft,
                ll_exam,
                ll_my_books);
    }

    @Override
    protected void getData() {

    }


    @Override
    public void onClick(View view) {
        // Ids without a matching case fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only closes this screen and opens no route.
                finish();
                break;
            //课务来凝
            case R.id.ll_class_transaction:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://class_transaction");
                finish();
                break;
            //逐客大PK
            case R.id.ll_carryover:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://carry_over_rank");
                finish();
                break;
            //点名驾到
            case R.id.ll_attendance:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://attendance_class_list");
                finish();
                break;
            //服务评价
            case R.id.ll_rating:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://rating");
                finish();
                break;
            //课堂作业
            case R.id.ll_homework:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://homework_list");
                finish();
                break;
            //备课草稿
            case R.id.ll_draft:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://drafts");
                finish();
                break;
            //随堂考试
            case R.id.ll_exam:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://exam");
                finish();
                break;
            //我的课本
            case R.id.ll_my_books:
                Routers.open(FunctionCenterActivity.this, "cydeto_teacher://my_books");
                finish();
                break;
        }
    }
}
