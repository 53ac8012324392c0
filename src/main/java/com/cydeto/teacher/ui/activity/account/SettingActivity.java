/*
 * Settings screen that shows the installed version name and has rows for the about-us web page, an
 * update check and logout. The update check asks the server for the latest version and shows the
 * update popup only when the server's versionNum is larger than the installed version code. Logout
 * opens a bottom popup window whose exit button removes the stored user token and restarts the
 * task at LoginActivity.
 */
package com.cydeto.teacher.ui.activity.account;

import com.github.mzule.activityrouter.annotation.Router;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.CheckUpdateBean;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.popup.UpdatePopup;

/**
 * The route name setting lets other screens open this activity by URI; RxView delivers clicks on
 * the bound views to onClick.
 */
@Router("setting")
public class SettingActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;

    @BindView(R.id.rl_update)
    RelativeLayout rl_update;

    @BindView(R.id.tv_current_version)
    TextView tv_current_version;

    @BindView(R.id.tv_logout)
    TextView tv_logout;

    /**
     * Logout popup window, created anew on each tap of the logout text.
     */
    private PopupWindow logout;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // 解决状态栏字体浅色的兼容
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Uses dark status-bar icons where supported and a gray status bar otherwise.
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
        RxView.setOnClickListeners(this, iv_back, tv_logout, rl_about_us, rl_update);
        // The installed version name is read at creation and prefixed with "版本" ("version").
        tv_current_version.setText("版本" + AppUtils.getAppVersionName());
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_us:
                // URL-encodes the page address so its own "?" and "&" stay inside the url
                // parameter of the web route.
                Routers.open(this, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(Constants.ABOUT_US_URL));
                break;
            case R.id.rl_update:
                checkUpdate();
                break;
            case R.id.tv_logout:
                logout(v);
                break;
        }
    }

    /**
     * Sends the platform "android" and the installed version code with the request; loading is
     * shown on subscribe and hidden on completion or error.
     */
    private void checkUpdate() {
        HttpRetrofit.getInstance().httpService.checkUpdate("android", AppUtils.getAppVersionCode(), 2)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // The comparison uses version codes, so for example server 12 against
                        // installed 11 shows the popup, while 11 or lower reports "已是最新版本"
                        // ("already the latest version").
                        if (result.data.versionNum > AppUtils.getAppVersionCode()) {
                            findNewVersion(result.data);
                        } else {
                            showMessage("已是最新版本");
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, disposable -> {
                    showLoading();
                });
    }

    /**
     * An outside tap never closes the update popup, and the back button closes it only when
     * isForceUpdate is false, so a forced update cannot be skipped that way.
     */
    private void findNewVersion(CheckUpdateBean data) {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(!data.isForceUpdate)
                .dismissOnTouchOutside(false)
                .asCustom(new UpdatePopup(this, data))
                .show();
    }

    /**
     * Shows the logout sheet at the bottom of the window and dims the activity to half alpha until
     * the sheet is dismissed.
     */
    private void logout(View v) {
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_logout, null, false);
        logout = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        logout.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        logout.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> logout.dismiss());
        contentView.findViewById(R.id.tv_exit).setOnClickListener(v1 -> {
            // Removing the stored token before moving to login means later launches find no saved
            // session.
            SPUtils.getInstance().remove("user_token");
            logout.dismiss();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK starts LoginActivity in a fresh task, so this
            // screen and the others beneath it are cleared and back cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        logout.setAnimationStyle(R.style.popupWindowPullUp);
        logout.setFocusable(true);
        logout.setOutsideTouchable(true);
        // A transparent background together with outside-touchable and focusable lets taps outside
        // the sheet or the back key dismiss it.
        logout.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Restores full alpha on every dismissal path: cancel, exit, an outside tap or back.
        logout.setOnDismissListener(() -> backgroundAlpha(1f));
        logout.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

}
