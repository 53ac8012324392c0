/*
 * Signs a user in with phone number and password, then logs into the NIM messaging service before
 * opening the main screen. getData fills in the last used number and, when the cached user info
 * matches it, that user's avatar. doLogin checks the input, hashes the password and sends the
 * credentials. A 200 result stores the token and chains to getImToken and then loginIm, and every
 * branch of that chain ends in loginFinish, so a failed IM step still leads to the main screen.
 * onClick routes taps to login, activation, password reset and the field helpers.
 */
package com.cydeto.teacher.ui.activity.account;

import com.github.mzule.activityrouter.annotation.Router;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.UserInfoModel;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.Log;
import com.cydeto.teacher.utils.StringUtils;
import com.cydeto.teacher.view.CircleImageView;

@Router("login")
public class LoginActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_login_profile)
    CircleImageView iv_login_profile;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_visible_password)
    ImageView iv_visible_password;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_activate)
    TextView tv_activate;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.iv_clear_phone)
    ImageView iv_clear_phone;

    /**
     * Starts false, so the password begins masked; only the eye-icon branch of onClick flips it.
     */
    private boolean isPasswordVisibility = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Dark status-bar text where supported, otherwise a dark grey status bar; rl_profile is
        // the title bar in both cases.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_profile).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_profile).statusBarColor(android.R.color.darker_gray).init();
        }

        // Only these five views dispatch to onClick.
        RxView.setOnClickListeners(this, tv_login, tv_activate, tv_forget_password, iv_clear_phone, iv_visible_password);

        if (isPasswordVisibility) {
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_visible_password.setImageResource(R.drawable.icon_login_password_visible);
        } else {
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_visible_password.setImageResource(R.drawable.icon_login_password_invisible);
        }

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the phone field has text; INVISIBLE keeps its
                // layout space.
                iv_clear_phone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye toggle appears only while there is password text.
                iv_visible_password.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Asks for the storage, camera and location permission groups at startup; no grant or
        // denial callback is attached, so nothing here waits on the answer.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE, Permission.Group.CAMERA, Permission.Group.LOCATION).start();
    }

    @Override
    protected void getData() {
        // This is the number saved by the last successful login; if it is empty or absent, the
        // field stays blank and no avatar is loaded.
        String lastPhoneNumber = SPUtils.getInstance().getString("last_login_key");
        if (!TextUtils.isEmpty(lastPhoneNumber)) {
            et_phone_number.setText(lastPhoneNumber);

            UserInfoModel userInfo = UserManager.getInstance().getUserInfoModel();
            // The avatar loads only when the cached user's account equals that number, so another
            // account's picture is not shown.
            if (userInfo != null && userInfo.account.equals(lastPhoneNumber)) {
                Glide.with(this).load(userInfo.headImg).into(iv_login_profile);
            }
        }
    }

    private void doLogin() {
        // Unlike on the reset screen, the phone number is not trimmed before validation.
        String phoneNumber = et_phone_number.getText().toString();
        String password = et_password.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.please_input_password, Toast.LENGTH_SHORT).show();
        } else {
            // doubleMD5 is the MD5 of the password's lower-cased MD5 hex, lower-cased again.
            // md5Password is the single MD5 string as EncryptUtils returns it, with no
            // lower-casing. Both are sent with the phone number.
            String md5Login = EncryptUtils.encryptMD5ToString(password);
            String doubleMD5 = EncryptUtils.encryptMD5ToString(md5Login.toLowerCase());
            doubleMD5 = doubleMD5.toLowerCase();
            String md5Password = EncryptUtils.encryptMD5ToString(password);

            HttpRetrofit.getInstance().httpService.login(phoneNumber, doubleMD5, md5Password, null, 2)
            .compose(HttpRetrofit.schedulersTransformer())
            .subscribe(result -> {
                if (result.code == 200) {
                    // The token is saved before the IM step, and the number is kept so getData can
                    // fill it in next time.
                    SPUtils.getInstance().put("user_token", result.data);
                    SPUtils.getInstance().put("last_login_key", phoneNumber);
                    getImToken(result.data);
                } else {
                    showMessage(result.msg);
                }
            }, throwable -> {
                hideLoading();
                showMessage(HttpExceptionHandle.handleException(throwable).message);
            }, this::hideLoading, disposable -> showLoading());
        }
    }

    private void getImToken(String token) {
        // Loading is shown again for the second request and hidden when that request completes.
        showLoading();
        HttpRetrofit.getInstance().httpService.refreshNimToken(token)
            .compose(HttpRetrofit.schedulersTransformer())
            .subscribe(result -> {
                // Any non-200 code, or an error, skips the IM login and goes straight to the main
                // screen.
                if (result.code == 200) {
                    loginIm(result.data.accid, result.data.token);
                } else {
                    loginFinish();
                }
            }, throwable -> loginFinish(), this::hideLoading, disposable -> showLoading());
    }

    private void loginIm(String accid, String token) {
        // On success the LoginInfo is cached on disk under nim_login_info and the account is
        // reported to NimUIKit. Failure and exception only log. All three outcomes call
        // loginFinish.
        NimUIKit.login(new LoginInfo(accid, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                CacheDiskUtils.getInstance().put("nim_login_info", param);
                NimUIKit.loginSuccess(param.getAccount());
                loginFinish();
            }

            @Override
            public void onFailed(int code) {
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

    private void loginFinish() {
        // Opens the main route and finishes this activity, so pressing back does not return to the
        // login screen.
        Routers.open(this, "cydeto_teacher://main");
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                et_phone_number.getText().clear();
                break;
            case R.id.iv_visible_password:
                if (isPasswordVisibility) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_invisible);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_visible);
                }

                // Keeps the cursor at the end after the input type change; the flag flips only
                // after the branch, which reads the old state.
                et_password.setSelection(et_password.getText().length());
                isPasswordVisibility = !isPasswordVisibility;
                break;
            case R.id.tv_login:
                KeyboardUtils.hideSoftInput(view);
                doLogin();
                break;
            // Activation goes through ActivateActivity.start, and password reset goes through the
            // forget_password route that ForgetPasswordActivity declares.
            case R.id.tv_activate:
                KeyboardUtils.hideSoftInput(view);
                ActivateActivity.start(this);
                break;
            case R.id.tv_forget_password:
                KeyboardUtils.hideSoftInput(view);
                Routers.open(this, "cydeto_teacher://forget_password");
                break;
            default:
        }
    }
}
