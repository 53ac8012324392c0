/*
 * Shows a pull-to-refresh list of UnCarryOver records fetched with the logged-in user's token, and
 * dials a record's mobile number when its row is tapped. initView wires the back button, the
 * refresh listener and the adapter, which all share the one unCarryOverList instance. getData
 * refills that list in place and notifies the adapter. Each refresh gesture re-runs getData, and
 * the refresh indicator is stopped from the error or the completion callback.
 */
package com.cydeto.teacher.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.UnCarryOver;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.UnCarryOverAdapter;

import java.util.ArrayList;
import java.util.List;

public class UnCarryOverActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_un_carry_over)
    SwipeRecyclerView rv_un_carry_over;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Handed by reference to the adapter, so it is changed in place with clear and addAll rather
     * than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<UnCarryOver> unCarryOverList = new ArrayList<>();
    private UnCarryOverAdapter unCarryOverAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_un_carry_over;
    }

    @Override
    protected void initView() {
        // Dark status bar icons are used where the device supports them; otherwise a gray status
        // bar background is set instead.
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

        RxView.setOnClickListeners(this, iv_back);

        refresh_layout.setOnRefreshListener(refreshLayout -> getData());

        unCarryOverAdapter = new UnCarryOverAdapter(unCarryOverList);
        unCarryOverAdapter.setOnClickListener((v, position) -> {
            // Taps on rows with an empty or null mobile do nothing; otherwise CALL_PHONE is
            // requested at runtime and the number is dialed only if it is granted.
            if (!TextUtils.isEmpty(unCarryOverList.get(position).mobile)) {
                AndPermission
                        .with(this)
                        .runtime()
                        .permission("android.permission.CALL_PHONE")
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
        HttpRetrofit.getInstance().httpService
                .getUnCarryOver(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Any code other than 200 leaves the current list as it is and only shows the
                    // server's message.
                    if (result.code == 200) {
                        unCarryOverList.clear();
                        unCarryOverList.addAll(result.data);
                        unCarryOverAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    // RxJava does not run the completion action after an error, so the refresh
                    // indicator has to be stopped here too.
                    refresh_layout.finishRefresh();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, () -> refresh_layout.finishRefresh());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
