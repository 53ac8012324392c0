/*
 * Activates an account from a phone number, an SMS verification code and a password. The get-code
 * button runs getVerifyCode, which checks the phone and asks the server for a code; on a 200 reply
 * timeDown runs a 60-step countdown that keeps the button disabled. The activate button runs
 * doActivate, which checks every field, hashes the password and sends the request, closing the
 * screen two seconds after success. The countdown subscription is kept in timeDownDisposable so
 * onDestroy can stop it, and isPasswordVisibility tracks the show/hide state of the password
 * field.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Context;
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
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.ThreadManager;
import com.cydeto.teacher.rx.RxCountDown;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.StringUtils;

/**
 * 帐号激活
 */
public class ActivateActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.iv_visible_password)
    ImageView iv_visible_password;

    @BindView(R.id.tv_activate_protocol)
    TextView tv_activate_protocol;

    @BindView(R.id.tv_activate)
    TextView tv_activate;

    @BindView(R.id.iv_clear_phone)
    ImageView iv_clear_phone;

    /**
     * Starts false, so initView shows the password masked; onClick flips it after each toggle.
     */
    private boolean isPasswordVisibility = false;

    /**
     * Kept so onDestroy can stop a running countdown, whose callbacks would otherwise keep
     * updating the button after the screen is gone.
     */
    private Disposable timeDownDisposable;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.iv_clear_phone:
                et_phone_number.getText().clear();
                break;
            case R.id.tv_get_verify_code:
                KeyboardUtils.hideSoftInput(view);
                getVerifyCode();
                break;
            case R.id.iv_visible_password:
                // When the password is currently shown, switch back to a masked input type and the
                // closed-eye icon.
                if (isPasswordVisibility) {
                    et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_invisible);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_visible);
                }
                // After the input type changes, the cursor is placed at the end of the text so
                // typing continues after the last character.
                et_password.setSelection(et_password.getText().length());
                // The flag is flipped only after the new input type is applied, so it always
                // describes what the field now shows.
                isPasswordVisibility = !isPasswordVisibility;
                break;
            case R.id.tv_activate_protocol:
                Routers.open(this, "cydeto_teacher://web?url=" + Constants.REGISTER_PROTOCOL);
                break;
            case R.id.tv_activate:
                KeyboardUtils.hideSoftInput(view);
                doActivate();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_activate;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, tv_get_verify_code, iv_visible_password, tv_activate_protocol, tv_activate, iv_clear_phone);
        // Applies the starting state so the field and the icon agree with isPasswordVisibility
        // before any tap.
        if (isPasswordVisibility) {
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iv_visible_password.setImageResource(R.drawable.icon_login_password_visible);
        } else {
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv_visible_password.setImageResource(R.drawable.icon_login_password_invisible);
        }

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while text is present; INVISIBLE keeps its layout
                // space so the row does not shift.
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
                // The show/hide icon is hidden while the password field is empty.
                iv_visible_password.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        // Dispose only a countdown that is still running before the activity is torn down.
        if (timeDownDisposable != null && !timeDownDisposable.isDisposed()) {
            timeDownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Entry point that opens this screen through its router URI rather than an explicit Intent.
     */
    public static void start(Context context){
        Routers.open(context, "cydeto_teacher://activate");
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(){
        String phone = et_phone_number.getText().toString();

        // The checks run empty first, then format; each failure shows one toast and returns before
        // any request is made.
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (!StringUtils.isPhoneNumber(phone)){
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading indicator is shown on subscribe and hidden on completion or error; the
        // countdown starts only when the server replies with code 200.
        HttpRetrofit.getInstance().httpService.getVerifyCode(2, phone).compose(HttpRetrofit.schedulersTransformer()).subscribe(
                result -> {
                    if (result.code == 200){
                        timeDown();
                    }else {
                        showMessage(result.msg);
                    }
                },
                throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                },
                () -> {hideLoading();},
                disposable -> {showLoading();});
    }

    /**
     * 验证码倒计时
     */
    private void timeDown(){
        // The button is disabled as soon as the countdown is subscribed, which blocks repeat
        // requests; each emitted value is shown with an "S" suffix, for example 59 becomes "59S";
        // on completion the button is re-enabled and its label restored. Countdown errors are
        // ignored.
        timeDownDisposable = RxCountDown.countdown(60).subscribe(
                integer -> tv_get_verify_code.setText(String.valueOf(integer + "S")),
                throwable -> {},
                () -> {
                    tv_get_verify_code.setEnabled(true);
                    tv_get_verify_code.setText(R.string.get_verify_code);
                },
                disposable -> tv_get_verify_code.setEnabled(false));
    }

    /**
     * 激活账号
     */
    private void doActivate(){
        // The phone and the code are trimmed but the password is not, so leading or trailing
        // spaces count as password characters.
        String phone = et_phone_number.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        String password = et_password.getText().toString();

        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (!StringUtils.isPhoneNumber(phone)){
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(verifyCode)){
            Toast.makeText(this, R.string.please_input_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(password) || password.length() < 6){
            Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_SHORT).show();
            return;
        }

        // The password is hashed twice: the MD5 hex of the raw text is lowercased, hashed again,
        // and lowercased once more, and only that result is sent.
        String md5Password = EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(password).toLowerCase()).toLowerCase();

        HttpRetrofit.getInstance().httpService.activate(phone, verifyCode, md5Password).compose(HttpRetrofit.schedulersTransformer()).subscribe(
                result ->{
                    if (result.code == 200){
                        showMessage(getString(R.string.activate_successful));

                        // A 2000 ms delay leaves the success message on screen before the activity
                        // closes.
                        ThreadManager.getInstance().postOnUIHandlerDelayed(() -> {
                            finish();
                        }, 2000);
                    }else {
                        showMessage(result.msg);
                    }
                },
                throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                },
                () -> {hideLoading();},
                disposable -> {showLoading();});
    }
}
