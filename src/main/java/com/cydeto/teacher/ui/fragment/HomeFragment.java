package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.HomeModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.HomeAbsentAdapter;
import com.cydeto.teacher.ui.adapter.HomeBannerAdapter;
import com.cydeto.teacher.ui.adapter.HomeBroadcastAdapter;
import com.cydeto.teacher.ui.adapter.HomeCarryOverAdapter;
import com.cydeto.teacher.ui.adapter.HomeFunctionAdapter;
import com.cydeto.teacher.view.CircleImageView;

import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements RxView.Action<View> {

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.rv_home)
    SwipeRecyclerView rv_home;
    @BindView(R.id.iv_profile)
    CircleImageView iv_profile;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rl_notification)
    RelativeLayout rl_notification;
    @BindView(R.id.v_notification_point)
    View v_notification_point;
    @BindView(R.id.iv_menu_center)
    ImageView iv_menu_center;


    private HomeModel homeModel;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapterList;
    private String cydetoXmAccount = "-3";


    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .titleBar(rl_toolBar)
                .init();
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(context, R.color.C0080FF));
        refresh_layout.setOnRefreshListener(this::getData);

        homeModel = new HomeModel();
        adapterList = new LinkedList<>();

        onUserInfoUpdate(null);

        RxView.setOnClickListeners(this,
                iv_profile,
                rl_notification,
                iv_menu_center);

        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager vlManager = new VirtualLayoutManager(context);
        rv_home.setLayoutManager(vlManager);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        rv_home.setRecycledViewPool(pool);
        pool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(vlManager, true);
        rv_home.setAdapter(delegateAdapter);
    }

    private void getData() {
        Observable.zip(HttpRetrofit.getInstance().httpService.getHomeFunction(UserManager.getInstance().getLoginToken()),
                HttpRetrofit.getInstance().httpService.getBroadcast(UserManager.getInstance().getLoginToken()),
                HttpRetrofit.getInstance().httpService.getClearRank(UserManager.getInstance().getLoginToken()),
                HttpRetrofit.getInstance().httpService.getAbsent(UserManager.getInstance().getLoginToken()),
                HttpRetrofit.getInstance().httpService.getHomeAd(UserManager.getInstance().getLoginToken(), 2),
                (function, broadcast, rank, absent, advertising) -> {
                    homeModel.functionList.clear();
                    homeModel.broadcastList.clear();
                    homeModel.absentBeanList.clear();
                    homeModel.advertisingList.clear();

                    homeModel.functionList.addAll(function.data);
                    homeModel.broadcastList.addAll(broadcast.data);
                    homeModel.rank = rank.data;
                    homeModel.absentBeanList.addAll(absent.data);
                    homeModel.advertisingList.addAll(advertising.data);
                    return homeModel;
                })
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(model -> {
                    adapterList.clear();
                    if (!model.functionList.isEmpty()) {
                        adapterList.add(new HomeFunctionAdapter(new LinearLayoutHelper(), 1, R.layout.home_item_function, context, 1, model.functionList));
                    }
                    if (!model.broadcastList.isEmpty()) {
                        adapterList.add(new HomeBroadcastAdapter(new LinearLayoutHelper(), 1, R.layout.home_item_broadcast, context, 2, model.broadcastList));
                    }
                    if (!model.advertisingList.isEmpty()) {
                        adapterList.add(new HomeBannerAdapter(new LinearLayoutHelper(), 1, R.layout.home_item_banner, context, 5, model.advertisingList));
                    }
                    if (model.rank != null) {
                        adapterList.add(new HomeCarryOverAdapter(new LinearLayoutHelper(), 1, R.layout.home_item_clear_rank, context, 3, model.rank));
                    }
                    if (!model.absentBeanList.isEmpty()) {
                        adapterList.add(new HomeAbsentAdapter(new LinearLayoutHelper(), 1, R.layout.home_item_absent, context, 4, model.absentBeanList));
                    }
                }, error -> {
                    refresh_layout.setRefreshing(false);
                }, () -> {
                    refresh_layout.setRefreshing(false);
                    delegateAdapter.setAdapters(adapterList);
                    delegateAdapter.notifyDataSetChanged();
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (NimUIKit.getAccount() != null) {
            RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(cydetoXmAccount, SessionTypeEnum.P2P);
            if (recent != null) {
                v_notification_point.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_profile:
                EventBus.getDefault().post(new EventProtocol.OpenDrawerLayout());
                break;
            case R.id.rl_notification:
                if (NimUIKit.getAccount() != null) {
                    NimUIKit.startP2PSession(context, cydetoXmAccount);
                }
                break;
            case R.id.iv_menu_center:
                Routers.open(context, "cydeto_teacher://function_center");
                break;
        }
    }

    @Subscribe
    public void onUserInfoUpdate(EventProtocol.UpdateUserInfo event) {
        if (!isVisible || !isPrepared) {
            return;
        }

        Glide.with(this).load(UserManager.getInstance().getUserInfoModel().headImg)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_login_profile)
                )
                .into(iv_profile);

    }


}
