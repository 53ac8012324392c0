/*
 * Resets the seeded teacher's password through the forget-password screen, using the SMS code the
 * server recorded. The reset request must show a 200 answer in the server log. The change is then
 * proven on the login screen: the old password must be refused with the wrong-credentials message,
 * and the new one must reach the main screen.
 */
package com.cydeto.teacher.ui.activity.account;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AppTestCase {

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, PHONE);
        click(forget.findViewById(R.id.tv_get_verify_code));
        waitFor("the SMS code", () -> server.state().lastSms(PHONE) != null);
        type(forget, R.id.et_verify_code, server.state().lastSms(PHONE));
        type(forget, R.id.et_password, "newpass1");
        String log = serverLog(() -> {
            click(forget.findViewById(R.id.tv_reset_password));
            waitForToast(forget.getString(R.string.set_new_password_successful));
        });
        assertTrue(log, log.contains("POST /cydeto-school-plus/login/passwd/appReset -> 200"));

        // The same login screen that started the flow is used, so it must still be usable after
        // the reset screen closes.
        type(login, R.id.et_phone_number, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitForToast("账号或密码错误");
        pause(1100);

        type(login, R.id.et_password, "newpass1");
        click(login.findViewById(R.id.tv_login));
        next(MainActivity.class);
    }
}
