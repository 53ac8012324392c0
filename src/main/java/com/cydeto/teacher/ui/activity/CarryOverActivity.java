/*
 * Shows the carry-over ranking list together with the signed-in teacher's own rank, avatar,
 * region, and planned and actual hours. getData starts two independent requests with the login
 * token: the ranking result refills rankList, which the adapter also holds, and the personal
 * result fills the header views. Each request's Disposable is kept, so the next refresh or
 * onDestroy can cancel a request that is still running. onClick handles the back icon and two
 * links opened through the activity router.
 */
package com.cydeto.teacher.ui.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.CarryOverRank;
import com.cydeto.teacher.http.entity.resp.MyCarryOverBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.CarryOverRankAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CarryOverActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_carry_over_rank)
    SwipeRecyclerView rv_carry_over_rank;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_un_carry_over)
    ImageView iv_un_carry_over;
    @BindView(R.id.tv_rank_help)
    TextView tv_rank_help;
    @BindView(R.id.tv_my_rank)
    TextView tv_my_rank;
    @BindView(R.id.civ_my_head)
    CircleImageView civ_my_head;
    @BindView(R.id.tv_my_branch_school)
    TextView tv_my_branch_school;
    @BindView(R.id.tv_plan_time)
    TextView tv_plan_time;
    @BindView(R.id.tv_fact_time)
    TextView tv_fact_time;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<CarryOverRank> rankList=new ArrayList<>();
    private CarryOverRankAdapter rankAdapter;
    /**
     * These stay null until the first getData call, which is why each dispose is guarded by a null
     * check.
     */
    private Disposable rankDisposable;
    private Disposable myCarryOverDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_carry_over;
    }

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
        // Registers three views, and onClick has one case for each of them.
        RxView.setOnClickListeners(this,iv_back,iv_un_carry_over,tv_rank_help);
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        rankAdapter=new CarryOverRankAdapter(rankList);
        rv_carry_over_rank.setHasFixedSize(true);
        rv_carry_over_rank.setLayoutManager(new LinearLayoutManager(this));
        rv_carry_over_rank.setAdapter(rankAdapter);
    }

    @Override
    protected void getData() {
        // Both requests start together with no ordering between them. Only this ranking request
        // ends the pull-to-refresh. A refresh replaces the requests still running.
        if (rankDisposable != null) {
            // Cancelling the older request stops its callback from running after the new one and
            // overwriting newer data.
            rankDisposable.dispose();
        }
        if (myCarryOverDisposable != null) {
            myCarryOverDisposable.dispose();
        }
        rankDisposable = HttpRetrofit.getInstance().httpService.getCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(data -> {
                    // A non-200 code shows the message and keeps the previous rows; in both cases
                    // the refresh animation is ended below.
                    if (data.code == 200) {
                        rankList.clear();
                        rankList.addAll(data.data);
                        rankAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(data.msg);
                    }
                    refresh_layout.finishRefresh();
                },throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
        myCarryOverDisposable = HttpRetrofit.getInstance().httpService.getMyCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(data -> {
                    if (data.code == 200) {
                        // Converting to String matters because setText(int) would treat the number
                        // as a string resource id.
                        tv_my_rank.setText(String.valueOf(data.data.ranking));
                        // The placeholder drawable shows in the avatar until the image at
                        // teacherHeadImg has loaded.
                        RequestOptions options=new RequestOptions();
                        options.placeholder(R.drawable.img_login_profile);
                        // Glide.with(this) ties the image request to this activity's lifecycle.
                        Glide.with(this)
                                .load(data.data.teacherHeadImg)
                                .apply(options)
                                .into(civ_my_head);
                        tv_my_branch_school.setText(data.data.regionName);
                        // Hours come in minutes; label in grey, value in blue
                        SpannableString spannableString = new SpannableString("预计:"+String.format("%.2f",data.data.planHour/60D)+"h");
                        // The first span colours characters 0–1 of the label, and the second
                        // colours from index 3 to the end, which is the number and the trailing
                        // "h".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_plan_time.setText(spannableString);
                        // Formats actualHour the same way; for example, 45 minutes shows as 0.75h.
                        SpannableString spannableString2 = new SpannableString("实际:"+String.format("%.2f",data.data.actualHour/60D)+"h");
                        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 3, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_fact_time.setText(spannableString2);
                    } else {
                        showMessage(data.msg);
                    }
                },throwable -> {
                    // This request does not touch the refresh state, because the ranking request's
                    // callbacks already end it.
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling both requests before super.onDestroy stops late responses from writing to
        // views of a destroyed activity.
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
        if (myCarryOverDisposable != null) {
            myCarryOverDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_un_carry_over:
                // Opens whatever screen is registered for this router URI; if no match is found,
                // the tap has no visible effect here.
                Routers.open(this,"cydeto_teacher://un_carry_over");
                break;
            case R.id.tv_rank_help:
                Routers.open(this,"cydeto_teacher://rank_help");
                break;
        }
    }
}
