/*
 * Settings screen that shows the installed version name and offers back, logout, an about page and
 * a manual update check, all routed through onClick from the four bound views. The update check
 * asks the server for the latest Android version and opens the update dialog only when the
 * returned versionNum is greater than the installed version code. Logout first asks for
 * confirmation in a bottom popup, then removes the stored user_token and restarts at LoginActivity
 * in a fresh task.
 */
package com.cydeto.teacher.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.CheckUpdateBean;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.UpdatePopup;

public class SettingActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;

    /**
     * Kept as a field so the popup's own button listeners can dismiss it; each logout click builds
     * a new instance.
     */
    private PopupWindow logout;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_logout, rl_about_us, rl_update);

        tv_current_version.setText("版本" + AppUtils.getAppVersionName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                logout(view);
                break;
            case R.id.rl_about_us:
                // The about URL is URL-encoded so it stays a single url query value inside the
                // router link.
                Routers.open(this, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(Constants.ABOUT_US_URL));
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
        }
    }

    private void checkUpdate() {
        // Sends the platform string, the installed version code and 2 as request values. The
        // lambdas that follow are, in order, the result, error, completion and subscription
        // handlers.
        HttpRetrofit.getInstance().httpService.checkUpdate("android", AppUtils.getAppVersionCode(), 2)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        if (result.data.versionNum > AppUtils.getAppVersionCode()) {
                            findNewVersion(result.data);
                        } else {
                            showMessage("已是最新版本");
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(o).message);
                }, this::hideLoading,
                o -> showLoading());
    }

    private void findNewVersion(CheckUpdateBean data) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(!data.isForceUpdate)
                .dismissOnTouchOutside(false)
                .asCustom(new UpdatePopup(this, data))
                .show();

    }

    private void logout(View view) {

        @SuppressLint("InflateParams") RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_logout, null, false);

        logout = new PopupWindow(mRelativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        logout.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mRelativeLayout.findViewById(R.id.tv_cancel).setOnClickListener(v -> logout.dismiss());
        mRelativeLayout.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            // Only the locally stored token is removed; no request is sent to the server at this
            // step.
            SPUtils.getInstance().remove("user_token");
            logout.dismiss();

            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, this one
            // included, so back cannot return to the settings screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        logout.setAnimationStyle(R.style.popupWindowPullUp);
        logout.setFocusable(true);
        logout.setOutsideTouchable(true);
        logout.setBackgroundDrawable(new ColorDrawable(0x0));
        // The screen is set to 0.5 alpha after showing and back to 1 on any dismissal, whether by
        // cancel, exit or an outside touch.
        logout.setOnDismissListener(() -> backgroundAlpha(1f));
        logout.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
}
