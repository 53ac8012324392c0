/*
 * Tests where the launcher goes depending on the token saved in preferences. A token issued by the
 * server leads to main, an expired one or none leads to login. With the server's advertising
 * switch set, the advertising screen starts before main and finishes on its countdown or on a
 * skip.
 */
package com.cydeto.teacher.ui.activity;

import com.blankj.utilcode.util.SPUtils;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    /**
     * Issues a real token for user 1001 on the server and saves it under the key the launcher
     * reads.
     */
    private String token() {
        String token = server.state().issueToken(1001);
        SPUtils.getInstance().put("user_token", token);
        return token;
    }

    @Test
    public void withoutTokenTheLauncherOpensLogin() {
        startApp();
    }

    @Test
    public void withTokenTheLauncherLogsInByRefreshAndOpensMain() {
        token();
        launch(SplashActivity.class);
        next(MainActivity.class);
    }

    /** A saved token and the server's advertising switch on: the launcher opens main, the advertising over it. */
    private AdvertisingActivity advertising() {
        token();
        synchronized (server.state()) {
            server.state().object("advertising").addProperty("switchOff", true);
        }
        launch(SplashActivity.class);
        AdvertisingActivity advertising = next(AdvertisingActivity.class);
        // The advertising starts first and main right after it, so both are taken in that order.
        next(MainActivity.class);
        return advertising;
    }

    @Test
    public void advertisingShowsOverMainWhenSwitchedOnAndEndsAfterItsCountdown() {
        AdvertisingActivity advertising = advertising();
        // A missing extra gives 0, which fails the check below.
        int seconds = advertising.getIntent().getIntExtra("duration", 0);
        assertTrue(seconds > 0);
        // Runs the looper one second past the countdown so that its last tick is handled.
        ShadowLooper.idleMainLooper(seconds + 1, TimeUnit.SECONDS);
        assertTrue(advertising.isFinishing());
    }

    @Test
    public void skippingTheAdvertisingClosesItAtOnce() {
        AdvertisingActivity advertising = advertising();
        click(advertising.findViewById(R.id.cpb_skip));
        assertTrue(advertising.isFinishing());
    }

    @Test
    public void anExpiredTokenGoesToLogin() {
        // The server never issued this token, so the launcher's login by refresh fails.
        SPUtils.getInstance().put("user_token", "expired");
        launch(SplashActivity.class);
        next(com.cydeto.teacher.ui.activity.account.LoginActivity.class);
    }
}
