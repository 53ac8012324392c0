/*
 * Lets a user reset a password by phone number. Valid input requests a verification code, and a
 * 60-step countdown locks the code button while it runs. A second request then sends the phone
 * number, the code and a twice-hashed password. initView wires the status bar, click dispatch and
 * text watchers, and onClick routes taps to getVerifyCode, doResetPassword or the field helpers.
 * Both server calls share one pattern: loading shows on subscribe, hides on completion or error,
 * and result code 200 counts as success. The countdown subscription is kept in a field so
 * onDestroy can stop it.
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

import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.ThreadManager;
import com.cydeto.teacher.rx.RxCountDown;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.StringUtils;

/**
 * Both route names open this same screen; LoginActivity reaches it through the forget_password
 * name.
 */
@Router({"forget_password", "alter_password"})
public class ForgetPasswordActivity extends BaseActivity implements RxView.Action<View> {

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
    @BindView(R.id.tv_reset_password)
    TextView tv_reset_password;
    @BindView(R.id.iv_clear_phone)
    ImageView iv_clear_phone;

    // Tracks whether the password is shown in plain text; only the eye-icon branch of onClick
    // flips it, so the field starts masked.
    private boolean isPasswordVisibility = false;

    // Holds the running countdown so onDestroy can dispose it; each successful code request
    // replaces it.
    private Disposable countDownDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        // Devices that support dark status-bar text get it, others get a dark grey status bar
        // instead; rl_toolBar is passed as the title bar in both cases.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // Only these five views dispatch to onClick; other views in the layout have no click
        // handling here.
        RxView.setOnClickListeners(this, iv_back, tv_get_verify_code, iv_visible_password, tv_reset_password, iv_clear_phone);

        // With the field's starting value false, this applies the masked input type and the
        // closed-eye icon.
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
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as the field empties or fills.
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
                // The eye toggle appears only while there is password text to reveal.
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
        // Disposing stops further ticks from writing to tv_get_verify_code after the screen is
        // gone; the field is still null if no code request ever succeeded.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void getVerifyCode() {
        String phoneNumber = et_phone_number.getText().toString();

        // Empty input and a number that StringUtils.isPhoneNumber rejects get different messages,
        // and neither sends a request.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isPhoneNumber(phoneNumber)){
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
        } else {
            // Only result code 200 starts the countdown; any other code shows the server's msg and
            // leaves the button usable.
            HttpRetrofit.getInstance().httpService.getVerifyCode(5, phoneNumber)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                           timeDown();
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, this::hideLoading, disposable -> showLoading());
        }
    }

    private void timeDown() {
        // Each emitted value is shown with an S suffix, so a value of 59 becomes "59S". The button
        // is disabled as the countdown subscribes and gets its original label back, enabled, on
        // completion.
        countDownDisposable = RxCountDown.countdown(60).subscribe(integer -> tv_get_verify_code.setText(String.valueOf(integer + "S")), throwable -> {

        }, () -> {
            tv_get_verify_code.setEnabled(true);
            tv_get_verify_code.setText(R.string.get_verify_code);
        }, disposable -> tv_get_verify_code.setEnabled(false));
    }

    private void doResetPassword() {
        // The phone number and code are trimmed but the password is not, so leading or trailing
        // spaces count toward its length and its hash.
        String phoneNumber = et_phone_number.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        String password = et_password.getText().toString();

        // The checks run in order and stop at the first failure, each with its own toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, R.string.please_input_verify_code, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
            Toast.makeText(this, R.string.invalid_password, Toast.LENGTH_SHORT).show();
        } else {
            // The password is hashed with MD5 to a hex string, which is lower-cased and hashed
            // again, and the second digest is lower-cased too. Only this value is sent, never the
            // typed text.
            String md5Login = EncryptUtils.encryptMD5ToString(password);
            String doubleMD5 = EncryptUtils.encryptMD5ToString(md5Login.toLowerCase());
            doubleMD5 = doubleMD5.toLowerCase();

            HttpRetrofit.getInstance().httpService.resetPassword(phoneNumber, verifyCode, doubleMD5)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            showMessage(getString(R.string.set_new_password_successful));
                            // Finishing is delayed 2000 ms on the UI handler so the success
                            // message is shown before the screen closes.
                            ThreadManager.getInstance().postOnUIHandlerDelayed(this::finish, 2000);
                        } else {
                            showMessage(result.msg);
                        }
                    }, throwable -> {
                        hideLoading();
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    }, this::hideLoading, disposable -> showLoading());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id for the five views registered in initView.
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.iv_clear_phone:
                et_phone_number.getText().clear();
                break;
            case R.id.iv_visible_password:
                // The branch reads the old state and the flag is flipped only afterwards, so each
                // tap swaps between masked and visible.
                if (isPasswordVisibility) {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_invisible);
                } else {
                    et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_visible_password.setImageResource(R.drawable.icon_login_password_visible);
                }

                // Moves the cursor back to the end of the text after the input type change.
                et_password.setSelection(et_password.getText().length());
                isPasswordVisibility = !isPasswordVisibility;
                break;
            case R.id.tv_get_verify_code:
                KeyboardUtils.hideSoftInput(view);
                getVerifyCode();
                break;
            case R.id.tv_reset_password:
                KeyboardUtils.hideSoftInput(view);
                doResetPassword();
                break;
            default:
        }
    }
}
