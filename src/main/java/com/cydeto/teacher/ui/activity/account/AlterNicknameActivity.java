/*
 * Edits a text value in the stored user info and saves it locally. initView URL-decodes the
 * starting value from the signature intent extra and fills the edit box before adding the watcher,
 * so the save button stays disabled until the text changes. Saving writes the text into the
 * proclaim field of the user info from UserManager, stores that model and closes the screen; no
 * network request is made here.
 */
package com.cydeto.teacher.ui.activity.account;

import com.github.mzule.activityrouter.annotation.Router;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;

/**
 * Registered under the alter_signature route. The current value arrives URL-encoded in the
 * signature extra.
 */
@Router("alter_signature")
public class AlterNicknameActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    private String nickname;

    @Override
    protected int getLayout() {
        return R.layout.activity_alter_nickname;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, tv_save);

        nickname = EncodeUtils.urlDecode(getIntent().getStringExtra("signature"));
        tv_save.setEnabled(false);
        et_nickname.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                iv_clear.setVisibility(currentText.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Save is enabled only for non-empty text that differs from the starting value.
                // With a start of "abc", typing "abcd" enables it, and deleting back to "abc"
                // disables it again.
                if (TextUtils.isEmpty(currentText) || currentText.equals(nickname)) {
                    tv_save.setEnabled(false);
                } else {
                    tv_save.setEnabled(true);
                }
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtils.hideSoftInput(view);
                finish();
                break;
            case R.id.tv_save:
                // The text is stored untrimmed, and saveUserInfo receives the same model object
                // that was just modified.
                UserManager.getInstance().getUserInfoModel().proclaim = et_nickname.getText().toString();
                UserManager.getInstance().saveUserInfo(UserManager.getInstance().getUserInfoModel());
                finish();
            default:
                break;
        }
    }
}
