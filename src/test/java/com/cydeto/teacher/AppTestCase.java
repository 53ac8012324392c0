package com.cydeto.teacher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cydeto.server.SchoolServer;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.activity.SplashActivity;
import com.cydeto.teacher.ui.activity.WebViewActivity;
import com.cydeto.teacher.ui.activity.account.LoginActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the school server stand-in, started once in-process.
 * Each test starts from a fresh server state and empty app storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected static SchoolServer server;

    @Before
    public void startServerAndClearApp() throws Exception {
        if (server == null) {
            server = SchoolServer.start(0);
            System.setProperty("cydeto.api.url", server.baseUrl());
        }
        Schedulers.start();
        server.state().reset();
        SPUtils.getInstance().clear(true);
        CacheDiskUtils.getInstance().clear();
        clearSingleton(UserManager.class);
        NIMClient.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Stops the app's background work (timers such as the code countdown, requests), so that none
     * of it posts to the next test's main thread while Robolectric sets that test up.
     */
    @After
    public void stopBackgroundWork() {
        Schedulers.shutdown();
    }

    private static void clearSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (requests run on other threads); its clock
     * moves on with real time, so delayed posts come due.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity that the app started last, and brings it up. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks a view the way a finger does, then lets the main thread run. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next screen is the web screen: the URL that its WebView loaded. */
    protected static String nextWebPageUrl() {
        return shadowOf((WebView) next(WebViewActivity.class).findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The page at url as the school's web server answers it. */
    protected static String page(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** What the server stand-in logs while the steps run: a line for each request, with its address. */
    protected static String serverLog(Runnable steps) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            steps.run();
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    /** What the steps leave crashing on the main thread, as an answer that reaches a closed screen does. */
    protected static List<Throwable> crashes(Runnable steps) {
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The launcher with no saved token: the login screen. */
    protected static LoginActivity startApp() {
        launch(SplashActivity.class);
        return next(LoginActivity.class);
    }

    /** launcher -> login -> main, as the seeded teacher. */
    protected static Activity loginAsTeacher() {
        LoginActivity login = startApp();
        type(login, R.id.et_phone_number, PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.tv_login));
        return next(com.cydeto.teacher.ui.activity.MainActivity.class);
    }

    /** launcher -> login -> main -> the function centre -> one of its entries: the screen that it opens. */
    protected static <T extends Activity> T fromFunctionCentre(int entry, Class<T> screen) {
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.iv_menu_center));
        click(next(com.cydeto.teacher.ui.activity.FunctionCenterActivity.class).findViewById(entry));
        return next(screen);
    }

    /** Lets real time pass: a view's clicks are throttled to one a second. */
    protected static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
    }
}
