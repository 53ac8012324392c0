/*
 * Shows a ranking list alongside the logged-in user's own entry: rank, head image, region name,
 * and planned and actual hour figures. initView sets up the status bar, click handling for back,
 * an extra list screen and a help page, pull-to-refresh, and the ranking adapter. getData starts
 * two independent requests with the login token. One fills the rank list and the other fills the
 * personal header, and both subscriptions are kept so a new refresh or onDestroy can dispose them.
 * The two header actions open other screens through route URIs.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CarryOverRank;
import com.cydeto.teacher.http.entity.resp.MyCarryOverBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.CarryOverRankAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Registers the screen under the carry_over_rank route with no parameters.
 */
@Router("carry_over_rank")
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

    private CarryOverRankAdapter rankAdapter;
    /**
     * Handed to the adapter once; the ranking callback clears and refills this same list before
     * notifying the adapter.
     */
    private List<CarryOverRank> rankList = new ArrayList<>();
    /**
     * Subscription of the ranking request, kept so getData can cancel an earlier request and
     * onDestroy can cancel a pending one.
     */
    private Disposable rankDisposable;
    /**
     * Holds the subscription of the personal-entry request, for the same cancel-on-refresh and
     * cancel-on-destroy use.
     */
    private Disposable myCarryOverDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_carry_over;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        // All three views share this activity's onClick, which tells them apart by view id.
        RxView.setOnClickListeners(this, iv_back, iv_un_carry_over, tv_rank_help);
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        rankAdapter = new CarryOverRankAdapter(rankList);
        rv_carry_over_rank.setHasFixedSize(true);
        rv_carry_over_rank.setLayoutManager(new LinearLayoutManager(this));
        rv_carry_over_rank.setAdapter(rankAdapter);
    }

    @Override
    protected void getData() {
        // Ranking list request. In getData, only this request stops the refresh indicator, in both
        // its success and error paths. The two requests run independently, so either may finish
        // first. A refresh replaces the requests still running.
        if (rankDisposable != null) {
            // Disposing a subscription that has already finished has no effect, so this is done
            // without checking its state.
            rankDisposable.dispose();
        }
        if (myCarryOverDisposable != null) {
            myCarryOverDisposable.dispose();
        }
        rankDisposable = HttpRetrofit.getInstance().httpService.getCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        result -> {
                            // A non-200 code leaves the previous rows on screen and only shows the
                            // server's msg.
                            if (result.code == 200) {
                                rankList.clear();
                                rankList.addAll(result.data);
                                rankAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(result.msg);
                            }
                            refresh_layout.finishRefresh();
                        },
                        throwable -> {
                            refresh_layout.finishRefresh();
                            showMessage(HttpExceptionHandle.handleException(throwable).message);
                        }
                );

        myCarryOverDisposable = HttpRetrofit.getInstance().httpService.getMyCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        result -> {
                            if (result.code == 200) {
                                tv_my_rank.setText(String.valueOf(result.data.ranking));
                                // The placeholder image stays in civ_my_head until teacherHeadImg
                                // has loaded; Glide.with(this) ties the load to this activity's
                                // lifecycle.
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.img_login_profile);
                                Glide.with(this).load(result.data.teacherHeadImg).apply(options).into(civ_my_head);
                                tv_my_branch_school.setText(result.data.regionName);
                                // planHour is divided by 60.0 and printed with two decimals plus
                                // an h suffix. For example, 90 gives 1.5 and the eight-character
                                // text 预计:1.50h.
                                SpannableString spannableString =new SpannableString("预计:"+String.format("%.2f",result.data.planHour/60.0)+"h");
                                // Span 0..2 colours the two label characters dark grey, and span
                                // 3..end colours the number and h blue. Index 2, the colon, keeps
                                // the view's default colour. In the example the blue span covers
                                // indices 3 to 8, which is 1.50h.
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_plan_time.setText(spannableString);
                                // Uses the same label length and span offsets as the planned
                                // figure, so changing either label means moving the offsets in
                                // both blocks.
                                SpannableString spannableString2 =new SpannableString("实际:"+String.format("%.2f",result.data.actualHour/60.0)+"h");
                                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 3, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_fact_time.setText(spannableString2);

                            } else {
                                showMessage(result.msg);
                            }
                        },
                        throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message)
                );
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps either callback from updating the views of a
        // destroyed activity.
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
        if (myCarryOverDisposable != null) {
            myCarryOverDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This screen is not finished, so Back returns here from the opened route.
            case R.id.iv_un_carry_over:
                Routers.open(this, "cydeto_teacher://un_carry_over");
                break;
            case R.id.tv_rank_help:
                Routers.open(this, "cydeto_teacher://rank_help");
                break;
        }
    }
}
