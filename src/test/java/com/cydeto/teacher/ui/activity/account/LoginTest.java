/*
 * Checks logging in from the login screen. The first test wraps loginAsTeacher in serverLog and
 * then checks four results: the login request, the saved token, the phone saved as the last login
 * and the IM client's logged-in status. The second test runs attempt once per bad input and
 * expects that input's message each time. Afterwards the login screen must not be finishing, and
 * no activity start may have been recorded.
 */
package com.cydeto.teacher.ui.activity.account;

import com.blankj.utilcode.util.SPUtils;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void theSeededTeacherLogsInToMainWithTheImService() {
        String log = serverLog(AppTestCase::loginAsTeacher);
        assertTrue(log, log.contains("POST /cydeto-school-plus/login/teacher -> 200"));
        assertFalse(SPUtils.getInstance().getString("user_token").isEmpty());
        assertEquals(PHONE, SPUtils.getInstance().getString("last_login_key"));
        // The instant-messaging SDK must reach the logged-in state as part of the same login.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void eachBadInputShowsItsMessageAndStaysOnLogin() {
        LoginActivity login = startApp();
        // The inputs are tried in this order: empty phone, malformed phone, empty password, then a
        // wrong password that only the server can reject.
        attempt(login, "", PASSWORD, login.getString(R.string.please_input_phone_number));
        attempt(login, "12345", PASSWORD, login.getString(R.string.invalid_phone_number));
        attempt(login, PHONE, "", login.getString(R.string.please_input_password));
        attempt(login, PHONE, "654321", "账号或密码错误");
        assertFalse(login.isFinishing());
        // No activity start was recorded over all four attempts, so none of them left the login
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Both fields are typed on every call, so text from an earlier attempt never carries over.
     */
    private void attempt(LoginActivity login, String phone, String password, String message) {
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.tv_login));
        waitForToast(message);
        pause(1100);
    }
}
