/*
 * Changes the phone number bound to the logged-in account. initView shows the current account from
 * UserManager. The get-code button runs getVerifyCode, which checks the new number and requests a
 * code using the login token; on a 200 reply timeDown starts a 60-step countdown on that button.
 * The submit button runs doAlterBindPhone, which sends the token, user id, new phone and code, and
 * two seconds after success restarts the app at LoginActivity. countDownDisposable holds the
 * countdown so onDestroy can stop it.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.ThreadManager;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxCountDown;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.utils.StringUtils;

import io.reactivex.disposables.Disposable;

/**
 * @Package com.cydeto.teacher.ui.activity
 * @Description: 更换绑定手机
 */
public class AlterBindPhoneActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_current_bind_phone)
    TextView tv_current_bind_phone;

    @BindView(R.id.et_phone_number)
    EditText et_phone_number;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    @BindView(R.id.iv_clear_phone)
    ImageView iv_clear_phone;

    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;

    @BindView(R.id.tv_alter_bind_phone)
    TextView tv_alter_bind_phone;

    /**
     * Holds the running countdown so onDestroy can stop its updates to the get-code button.
     */
    private Disposable countDownDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_alter_bind_phone;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_get_verify_code, iv_clear_phone, tv_alter_bind_phone);

        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_clear_phone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Reads the user info held by UserManager, so a logged-in user must be present when this
        // screen opens.
        tv_current_bind_phone.setText(UserManager.getInstance().getUserInfoModel().account);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null) {
            // The countdown is disposed before teardown so its callbacks no longer touch the
            // button.
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode(){
        String phone = et_phone_number.getText().toString();

        // The checks run empty first, then format; either failure shows one toast and sends
        // nothing.
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (!StringUtils.isPhoneNumber(phone)){
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }

        // Unlike activation, this request passes the login token; the countdown starts only on a
        // 200 reply, and the loading indicator is hidden on completion or error.
        HttpRetrofit.getInstance().httpService.getVerifyCode(1, phone, UserManager.getInstance().getLoginToken()).compose(HttpRetrofit.schedulersTransformer()).subscribe(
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
        // The button is disabled on subscribe and re-enabled with its original label on
        // completion; each emitted value is shown with an "S" suffix.
        countDownDisposable = RxCountDown.countdown(60).subscribe(
                integer -> tv_get_verify_code.setText(String.valueOf(integer + "S")),
                throwable -> {},
                () -> {
                    tv_get_verify_code.setEnabled(true);
                    tv_get_verify_code.setText(R.string.get_verify_code);
                },
                disposable -> tv_get_verify_code.setEnabled(false));
    }

    /**
     * 更换绑定手机
     */
    private void doAlterBindPhone(){
        // Both inputs are trimmed, so surrounding spaces do not fail the phone-format check.
        String phone = et_phone_number.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();

        if (TextUtils.isEmpty(phone)){
            Toast.makeText(this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (!StringUtils.isPhoneNumber(phone)){
            Toast.makeText(this, R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }else if (TextUtils.isEmpty(verifyCode)){
            Toast.makeText(this, R.string.please_input_verify_code, Toast.LENGTH_SHORT).show();
            return;
        }

        // The token and the user id both come from UserManager, and the request goes out only
        // after all three checks above pass.
        HttpRetrofit.getInstance().httpService.alterBindPhone(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserInfoModel().id, phone, verifyCode).compose(HttpRetrofit.schedulersTransformer()).subscribe(
                result ->{
                    if (result.code == 200){
                        showMessage(getString(R.string.alter_bind_phone_success));

                        // The 2000 ms delay leaves the success message visible before the screen
                        // changes.
                        ThreadManager.getInstance().postOnUIHandlerDelayed(() -> {
                            Intent intent = new Intent(this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so Back cannot return to screens from the old session.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.tv_get_verify_code:
                KeyboardUtils.hideSoftInput(view);
                getVerifyCode();
                break;
            case R.id.iv_clear_phone:
                et_phone_number.getText().clear();
                break;
            case R.id.tv_alter_bind_phone:
                // The keyboard is hidden before submitting so it does not cover the toasts or the
                // loading indicator.
                KeyboardUtils.hideSoftInput(view);

                doAlterBindPhone();
                break;
        }
    }
}
