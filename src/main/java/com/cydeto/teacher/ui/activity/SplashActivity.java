/*
 * Routes the app at launch, either to the login screen or, once a session is confirmed, to the
 * main screen and possibly an advertising screen. getData checks the network and the stored login
 * token, then re-authenticates with that token. On success it either reuses an existing IM login
 * or goes through getImToken and loginIm to create one. Every outcome of the IM step ends in
 * loginFinish, which fetches the advertising settings and opens the next screens. Each exit path
 * calls finish, so the splash never stays in the back stack.
 */
package com.cydeto.teacher.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.glide.MediaLoader;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.utils.Log;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo_image)
    ImageView iv_logo_image;
    @BindView(R.id.tv_vision)
    TextView tv_vision;

    @Override
    protected void initView() {
        // Sets the app-wide Album configuration with MediaLoader as its image loader, so later
        // album pickers, such as the web page file chooser, can render images.
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new MediaLoader()).build());
    }

    @Override
    protected void getData() {
        // Without a connection no request is made: a toast is shown and the login screen opens,
        // even if a token is stored.
        if (NetworkUtils.isConnected()) {
            String refreshToken = UserManager.getInstance().getLoginToken();
            // A null or empty token means there is no stored session, so re-authentication is
            // skipped.
            if (TextUtils.isEmpty(refreshToken)) {
                goLogin();
            } else {
                // Re-authenticates with only the stored token; the three nulls and the constant 2
                // are sent as they are. Results come back through schedulersTransformer.
                HttpRetrofit.getInstance().httpService.login(null, null, null, refreshToken, 2)
                        .compose(HttpRetrofit.schedulersTransformer())
                        .subscribe(result -> {
                            // Only code 200 counts as success; any other code or an error goes to
                            // login. If the IM SDK already reports LOGINED, the LoginInfo cached
                            // by loginIm under "nim_login_info" supplies the account, and no new
                            // IM token is requested.
                            if (result.code == 200) {
                                //登录成功
                                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                                    //云信成功
                                    NimUIKit.loginSuccess(
                                            ((LoginInfo) CacheDiskUtils.getInstance().getSerializable("nim_login_info")).getAccount());
                                    loginFinish();
                                } else {
                                    //请求云信登录
                                    getImToken(result.data);
                                }
                            } else {
                                // 进入登录页
                                goLogin();
                            }
                        }, throwable ->
                        {
                            // 进入登录页
                            goLogin();
                        });
            }
        } else {
            // The toast is shown just before the screen is left.
            Toast.makeText(SplashActivity.this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            goLogin();
        }
    }

    /**
     * Exchanges the data returned by the app login for an IM account id and token. A non-200 code
     * or an error skips the IM login but still calls loginFinish, so the app opens without IM
     * instead of stalling on the splash.
     */
    private void getImToken(String refreshToken) {
        HttpRetrofit.getInstance().httpService
                .refreshNimToken(refreshToken)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        result -> {
                            if (result.code == 200) {
                                loginIm(result.data.accid, result.data.token);
                            }
                            else loginFinish();
                        },
                        throwable -> {
                            loginFinish();
                        } );
    }

    /**
     * Logs into the IM UI kit. Each of the three callbacks calls loginFinish once, so the splash
     * moves on whether the IM login works or not.
     */
    private void loginIm(String account, String token) {
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // This cached entry is what getData reads on a later launch when the SDK already
                // reports LOGINED.
                CacheDiskUtils.getInstance().put("nim_login_info", param);
                NimUIKit.loginSuccess(param.getAccount());

                loginFinish();
            }

            @Override
            public void onFailed(int code) {
                // A failure is only logged by its code; it does not send the user back to login.
                Log.e(String.valueOf(code));

                loginFinish();
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(exception.getMessage());

                loginFinish();
            }
        });
    }

    /**
     * Asks for the advertising settings with the current token and the constant 2. A non-200 code,
     * an error, or switchOff false opens only the main screen.
     */
    private void loginFinish() {
        HttpRetrofit.getInstance().httpService.getAdvertising(UserManager.getInstance().getLoginToken(), 2)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // With switchOff true, main is opened first and the advertising screen
                        // second, so the ad starts last. Only the image URL, forward URL and title
                        // are encoded; for adId 7, second 3 and title "Open Day" the query is
                        // "adId=7&duration=3&imageUrl=…&forwardUrl=…&title=Open%20Day".
                        if (result.data.switchOff) {
                            Routers.open(this, "cydeto_teacher://main");
                            // 进入广告
                            Routers.open(this, "cydeto_teacher://advertising?" +
                                    "adId=" + result.data.advertisId +
                                    "&duration=" + result.data.second +
                                    "&imageUrl=" + Uri.encode(result.data.priUrl) +
                                    "&forwardUrl=" + Uri.encode(result.data.forwardUrl) +
                                    "&title=" + Uri.encode(result.data.title));
                            finish();
                        } else {
                            // 进入首页
                            Routers.open(this, "cydeto_teacher://main");
                            finish();
                        }
                    } else {
                        // 进入首页
                        Routers.open(this, "cydeto_teacher://main");
                        finish();
                    }
                }, throwable -> {
                    // 进入首页
                    Routers.open(this, "cydeto_teacher://main");
                    finish();
                });
    }

    /**
     * Used for a missing token, no network, a rejected token and a failed request.
     */
    private void goLogin() {
        Routers.open(this, "cydeto_teacher://login");
        finish();
    }


    @Override
    public void finish() {
        // Every exit path goes through this override, so each leaves the splash with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
}
