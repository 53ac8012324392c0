/*
 * Covers activating a new teacher account from the login screen. activateScreen opens the
 * activation screen, types the new phone, asks for a code and waits until the server has recorded
 * an SMS for that number. From there the tests either finish activation and log in with the chosen
 * password, enter a wrong code, or follow the agreement link. serverLog wraps the taps so that the
 * activation request can be found in the server's request log.
 */
package com.cydeto.teacher.ui.activity.account;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ActivateTest extends AppTestCase {

    /**
     * The phone that every activation here uses; the SMS code is looked up in server state by this
     * number.
     */
    private static final String NEW_TEACHER = "13800000002";

    /** login -> activate, with the SMS code asked for the new teacher's phone. */
    private static ActivateActivity activateScreen(LoginActivity login) {
        click(login.findViewById(R.id.tv_activate));
        ActivateActivity activate = next(ActivateActivity.class);
        type(activate, R.id.et_phone_number, NEW_TEACHER);
        click(activate.findViewById(R.id.tv_get_verify_code));
        waitFor("the SMS code", () -> server.state().lastSms(NEW_TEACHER) != null);
        return activate;
    }

    @Test
    public void anActivatedAccountLogsIn() {
        LoginActivity login = startApp();
        ActivateActivity activate = activateScreen(login);
        type(activate, R.id.et_verify_code, server.state().lastSms(NEW_TEACHER));
        type(activate, R.id.et_password, "abcdef");
        String log = serverLog(() -> {
            click(activate.findViewById(R.id.tv_activate));
            waitForToast(activate.getString(R.string.activate_successful));
        });
        // The whole log is the failure message, so a failing run shows every request that was
        // made.
        assertTrue(log, log.contains("POST /cydeto-school-plus/login/appActive -> 200"));

        // The login happens on the first login screen, with the password that was set during
        // activation.
        type(login, R.id.et_phone_number, NEW_TEACHER);
        type(login, R.id.et_password, "abcdef");
        click(login.findViewById(R.id.tv_login));
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void aWrongCodeIsRefused() {
        ActivateActivity activate = activateScreen(startApp());
        // The same trick as elsewhere: whichever of two fixed codes differs from the real code is
        // typed, so the refusal is certain.
        type(activate, R.id.et_verify_code, "000000".equals(server.state().lastSms(NEW_TEACHER)) ? "111111" : "000000");
        type(activate, R.id.et_password, "abcdef");
        click(activate.findViewById(R.id.tv_activate));
        waitForToast("验证码错误或已失效");
        // A refused code must leave the activation screen open.
        assertTrue(!activate.isFinishing());
    }

    @Test
    public void theAgreementLinkOpensTheAgreementPage() throws Exception {
        LoginActivity login = startApp();
        click(login.findViewById(R.id.tv_activate));
        click(next(ActivateActivity.class).findViewById(R.id.tv_activate_protocol));
        String url = nextWebPageUrl();
        assertTrue(url.startsWith(server.baseUrl() + "web/protocol.html"));
        // The page is fetched from the server's base URL, and its title must be the agreement
        // title.
        assertTrue(page(url).contains("<title>用户协议</title>"));
    }
}
