/*
 * Lists pending items from the server and lets the teacher phone the contact of an item by tapping
 * it. initView wires the back button, pull-to-refresh and the list. Each call to getData fetches
 * the whole list again, replaces what is shown and stops the refresh spinner. A tap first asks for
 * the CALL_PHONE runtime permission and dials only once it is granted.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.UnCarryOver;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.UnCarryOverAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理
 */
@Router("un_carry_over")
public class UnCarryOverActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_un_carry_over)
    SwipeRecyclerView rv_un_carry_over;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private UnCarryOverAdapter unCarryOverAdapter;
    /**
     * The adapter is built over this list, and the tap handler reads mobile from it by position.
     */
    private List<UnCarryOver> unCarryOverList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_un_carry_over;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);
        // Each pull reloads the full list; there is no paging.
        refresh_layout.setOnRefreshListener(refreshLayout -> getData());

        unCarryOverAdapter = new UnCarryOverAdapter(unCarryOverList);
        unCarryOverAdapter.setOnClickListener((view, position) -> {
            // Items with a null or empty mobile ignore the tap, so no permission prompt appears
            // for them.
            if (!TextUtils.isEmpty(unCarryOverList.get(position).mobile)) {
                // When granted, the number goes to PhoneUtils.dial; when denied, a message is
                // shown and nothing is dialed.
                AndPermission.with(this).runtime().permission("android.permission.CALL_PHONE")
                        .onGranted(permissions -> PhoneUtils.dial(unCarryOverList.get(position).mobile))
                        .onDenied(permissions -> showMessage(getString(R.string.call_phone_permission_denied)))
                        .start();
            }
        });
        rv_un_carry_over.setHasFixedSize(true);
        rv_un_carry_over.setLayoutManager(new LinearLayoutManager(this));
        rv_un_carry_over.setAdapter(unCarryOverAdapter);
    }

    @Override
    protected void getData() {
        // The completion callback stops the spinner after a reply, whatever its code. The error
        // callback stops it itself, since RxJava delivers only one of onError and onComplete.
        HttpRetrofit.getInstance().httpService.getUnCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // Clearing before addAll makes a refresh replace the list rather than
                        // duplicate its items.
                        unCarryOverList.clear();
                        unCarryOverList.addAll(result.data);
                        unCarryOverAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 200 only shows the server's msg; the list stays as it
                        // was.
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> refresh_layout.finishRefresh());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
