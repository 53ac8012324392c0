/*
 * Full-screen editor for one student's phone number in one class. It opens pre-filled with the
 * current number, checks the edited value locally, and sends it with the user and class ids to the
 * server. Only a code 200 reply closes the popup and then calls onClickYes on its
 * OptionPopupCallback. Validation failures, other codes and request errors show a toast and keep
 * it open. All three buttons share one click handler that first hides the keyboard.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqModifyStudentPhone;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.utils.StringUtils;

public class ModifyStudentPhonePopup extends FullScreenPopupView implements View.OnClickListener {
    private int userId;
    private int classId;
    private String phone;
    private EditText et_phone_number;
    private ImageView iv_clear_phone;
    private TextView tv_cancel, tv_finish;

    public ModifyStudentPhonePopup(Context context, int userId, int classId, String phone) {
        super(context);
        this.userId = userId;
        this.classId = classId;
        this.phone = phone;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_modify_student_phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        et_phone_number = findViewById(R.id.et_phone_number);
        iv_clear_phone = findViewById(R.id.iv_clear_phone);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_finish = findViewById(R.id.tv_finish);

        iv_clear_phone.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

        // Ties the clear icon to the text length, using INVISIBLE rather than GONE so the icon
        // keeps its space and the row does not shift when it toggles.
        et_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                iv_clear_phone.setVisibility(et_phone_number.getText().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Set after the watcher is registered, so the watcher runs for the pre-filled number and
        // the clear icon matches it from the start.
        et_phone_number.setText(phone);
    }

    private void modifyPhoneNumber() {
        // Trimmed first, so a value of only spaces counts as empty. The empty check runs before
        // the format check so each case gets its own message.
        String phoneNumber = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("手机号码不能为空");
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            showMessage("请输入一个正确的手机号码");
        } else {
            ReqModifyStudentPhone param = new ReqModifyStudentPhone(userId, classId, phoneNumber);
            HttpRetrofit.getInstance().httpService.modifyStudentPhone(UserManager.getInstance().getLoginToken(), param)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe((HttpResult result) -> {
                        if (result.code == 200) {
                            // Cast only on success, so the popup must carry an OptionPopupCallback
                            // by the time the server accepts the change.
                            OptionPopupCallback callback = (OptionPopupCallback) popupInfo.xPopupCallback;
                            dismissWith(() -> callback.onClickYes());
                        } else {
                            showMessage(result.msg);
                        }
                    }, (Throwable throwable) -> {
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    });
        }
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for every button, including the clear icon, before acting.
        KeyboardUtils.hideSoftInput(v);
        switch (v.getId()) {
            case R.id.iv_clear_phone:
                et_phone_number.getText().clear();
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_finish:
                modifyPhoneNumber();
                break;
        }
    }
}
