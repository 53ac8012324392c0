/*
 * Drives the main screen under Robolectric, with each test starting from a fresh login. The tests
 * click views and then check which activity was started, which texts are shown, or what the server
 * recorded. assertOpens matches a started activity against its Router annotation, and routed
 * searches the manifest for a route that has no built screen. pull feeds the refresh layout a
 * synthetic drag, and frames draws the screen repeatedly so that animations advance. texts gathers
 * every TextView's text for containment checks, and changes to the server's state are made while
 * holding its monitor.
 */
package com.cydeto.teacher.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.EncodeUtils;
import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.manager.UserManager;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen and home. A tall screen, so that every block of the home list is laid out. */
@Config(qualifiers = "h1600dp")
public class MainTest extends AppTestCase {

    @Test
    public void theAvatarOpensTheDrawerWhoseEntriesOpenTheAccountScreens() throws Exception {
        Activity main = loginAsTeacher();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The profile arrives from the server asynchronously, so the name has to be waited for.
        waitFor("the teacher's name", () -> "王老师".equals(text(main, R.id.tv_drawer_name)));
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        click(main.findViewById(R.id.iv_profile));
        // The drawer reports open only after its slide has run, which these frames advance.
        frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Each entry must open the screen for its route, or nothing while that screen is not yet
        // built.
        assertOpens(main.findViewById(R.id.tv_personal_data), "personal_data");
        assertOpens(main.findViewById(R.id.tv_security), "security");
        assertOpens(main.findViewById(R.id.tv_setting), "setting");
    }

    @Test
    public void theCentreButtonShowsThePublishMenuWhoseEntriesOpenTheirScreens() throws Exception {
        Activity main = loginAsTeacher();
        // Parallel arrays: index i pairs an entry's id with its route.
        String[] routes = {"publish_voice_homework", "publish_exam", "publish_exam_senior_high_school"};
        int[] ids = {R.id.rl_voice_homework, R.id.rl_publish_exam_university, R.id.rl_publish_exam_highschool};
        for (int i = 0; i < ids.length; i++) {
            // The menu is opened again in every round because choosing an entry hides it.
            click(main.findViewById(R.id.tv_center));
            View entry = main.findViewById(ids[i]);
            assertTrue(entry.isShown());
            assertOpens(entry, routes[i]);
            assertFalse(entry.isShown());
            // Waiting 100 ms longer than the click throttle makes the next round's click on the
            // centre button count.
            pause(1100);
        }
    }

    @Test
    public void homeShowsTheServersDataAndPullToRefreshReloadsIt() {
        Activity main = loginAsTeacher();
        // This count line appears only once the home data has arrived, so it marks the blocks as
        // filled.
        waitFor("the home blocks", () -> texts(main).contains("累计：2"));
        List<String> texts = texts(main);
        assertTrue(texts.containsAll(Arrays.asList("考勤", "结转", "月考", "班级事务", "评价", "张伟", "日语N2精品班",
                "王老师", "李老师", "我", "1")));
        // Matched with endsWith because other text comes before the class and lesson.
        assertTrue(texts.stream().anyMatch(t -> t.endsWith("日语N2精品班：第10课 可能态")));
        assertEquals(2, ((BGABanner) main.findViewById(R.id.banner)).getItemCount());
        assertFalse(texts.contains("李雷"));
        synchronized (server.state()) {
            // Changes sign record 4 so that its student, absent from the list above, comes back
            // after the refresh.
            server.state().byId("signs", 4).addProperty("state", 4);
        }
        // Only a new request can show the change, so the list is pulled to refresh.
        pull(main.findViewById(R.id.refresh_layout));
        waitFor("the new absent student", () -> texts(main).contains("李雷"));
    }

    @Test
    public void eachFunctionEntryOpensItsScreenAndAnUnknownCodeDoesNothing() throws Exception {
        synchronized (server.state()) {
            // Adds a sixth function whose code the app has no screen for.
            server.state().object("home").getAsJsonArray("functions").add(JsonParser.parseString(
                    "{\"id\": 6, \"funName\": \"留言\", \"funCode\": \"LY\", \"stor\": 6}"));
        }
        Activity main = loginAsTeacher();
        waitFor("six function entries", () -> texts(main).contains("留言"));
        RecyclerView functions = main.findViewById(R.id.rv_function);
        // The order follows the list's children, and the final null means the unknown code must
        // open nothing.
        String[] routes = {"attendance_class_list", "carry_over_rank", "exam", "class_transaction", "rating", null};
        for (int i = 0; i < routes.length; i++)
            assertOpens(functions.getChildAt(i), routes[i]);
    }

    @Test
    public void theNotificationOpensTheChatWithTheSchoolAndShowsItsUnreadDot() {
        // Delivered before login so that the unread dot is already showing when main comes up.
        NIMClient.deliver("teacher_1001", NIMClient.incomingText("-3", null, SessionTypeEnum.P2P, "本周五教研会"));
        Activity main = loginAsTeacher();
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_notification_point).getVisibility());
        click(main.findViewById(R.id.rl_notification));
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        // The chat is opened for the school's session id.
        assertEquals("-3", chat.getIntent().getStringExtra(P2PMessageActivity.EXTRA_SESSION_ID));
        waitFor("the school's name", () -> "学校通知".equals(text(chat.getWindow().getDecorView(), R.id.tv_session_title)));
    }

    @Test
    public void eachFunctionCentreEntryOpensItsScreen() throws Exception {
        Activity main = loginAsTeacher();
        click(main.findViewById(R.id.iv_menu_center));
        FunctionCenterActivity centre = next(FunctionCenterActivity.class);
        int[] ids = {R.id.ll_class_transaction, R.id.ll_carryover, R.id.ll_attendance, R.id.ll_rating, R.id.ll_homework,
                R.id.ll_draft, R.id.ll_exam, R.id.ll_my_books};
        String[] routes = {"class_transaction", "carry_over_rank", "attendance_class_list", "rating", "homework_list",
                "drafts", "exam", "my_books"};
        for (int i = 0; i < ids.length; i++)
            assertOpens(centre.findViewById(ids[i]), routes[i]);
        // The function centre finishes itself once an entry has been chosen.
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aBannerOpensItsPageWithItsTitleInTheWebScreen() throws Exception {
        Activity main = loginAsTeacher();
        waitFor("the banner", () -> main.findViewById(R.id.banner) != null);
        click(((BGABanner) main.findViewById(R.id.banner)).getItemImageView(0));
        String url = nextWebPageUrl();
        // The app appends isWebView=1 with a question mark because the banner's URL has no query.
        assertEquals(server.baseUrl() + "web/teachers_day.html?isWebView=1", url);
        // Fetches the page over HTTP to confirm that the server serves it under that title.
        assertTrue(page(url).contains("<title>教师节活动</title>"));
        // The click is reported to the server in the background, keyed by advert id 11, so it has
        // to be waited for.
        waitFor("the click report", () -> server.state().object("advertClicks").has("11"));
    }

    @Test
    public void aWeChatOnlyBannerOnlyAsksToLinkWeChat() {
        Activity main = loginAsTeacher();
        waitFor("the banner", () -> main.findViewById(R.id.banner) != null);
        BGABanner banner = main.findViewById(R.id.banner);
        // Brings the second banner into view before its image is clicked.
        banner.setCurrentItem(1);
        click(banner.getItemImageView(1));
        waitForToast("您的账号还未关联微信，请前往安全中心关联后再试");
        // The toast must be the only result: no screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPageUrlWithAQueryKeepsIt() {
        Activity main = loginAsTeacher();
        // The page URL is encoded so that its own query travels inside the single url parameter.
        Routers.open(main, "cydeto_teacher://web?url="
                + EncodeUtils.urlEncode(server.baseUrl() + "web/wx_gift.html?from=home"));
        // Because the URL already has a query, the flag is joined with an ampersand instead of a
        // question mark.
        assertEquals(server.baseUrl() + "web/wx_gift.html?from=home&isWebView=1", nextWebPageUrl());
    }

    @Test
    public void onlyTheSchoolsOwnPagesGetTheLoginToken() {
        Activity main = loginAsTeacher();
        assertEquals(UserManager.getInstance().getLoginToken(), tokenOnPage(main, Constants.ABOUT_US_URL));
        // A page on any other host must get no token at all.
        assertNull(tokenOnPage(main, "http://x/"));
    }

    /** Opens url in the web screen as a link does and lets its page start: the token that the bridge gives it. */
    private static String tokenOnPage(Activity from, String url) {
        Routers.open(from, "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(url));
        WebViewActivity web = next(WebViewActivity.class);
        WebView view = web.findViewById(R.id.webView);
        // The shadow WebView only records the URL it loaded, so the client's page-start callback
        // is called here by hand with that URL.
        shadowOf(view).getWebViewClient().onPageStarted(view, shadowOf(view).getLastLoadedUrl(), null);
        return web.getToken();
    }

    @Test
    public void theMessageTabShowsTheUnreadCount() {
        Activity main = loginAsTeacher();
        EventBus.getDefault().post(new EventProtocol.UnReadCountChange(3));
        // Checked straight after the post, with no looper idling in between.
        assertEquals("3", text(main, R.id.tv_unread));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_unread).getVisibility());
        EventBus.getDefault().post(new EventProtocol.UnReadCountChange(0));
        // A count of zero hides the badge instead of showing 0.
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread).getVisibility());
    }

    /**
     * Clicks entry and checks the screen the app opened carries route (null: none). A route whose screen is not
     * built yet opens nothing; once built, the same check holds it to opening that screen.
     */
    private static void assertOpens(View entry, String route) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above drains intents left by earlier steps, so the intent read below belongs to
        // this click.
        click(entry);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            // Starting nothing passes only when no route is expected or no manifest activity
            // carries that route.
            assertTrue(route + " is built but was not opened", route == null || !routed(route));
        } else {
            Router router = Class.forName(started.getComponent().getClassName()).getAnnotation(Router.class);
            // A Router annotation lists several route names, so containment is enough to match.
            assertTrue(route + " expected, opened " + started.getComponent(), Arrays.asList(router.value()).contains(route));
        }
    }

    private static boolean routed(String route) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Searches every activity declared in the app's manifest for a Router annotation that
        // names the route.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Router router = Class.forName(info.name).getAnnotation(Router.class);
            if (router != null && Arrays.asList(router.value()).contains(route))
                return true;
        }
        return false;
    }

    /** A finger pulls the list down from its top. */
    private static void pull(View view) {
        // Real view animations let the refresh spinner move; they are switched back off below so
        // later tests keep the default.
        ShadowView.setUseRealViewAnimations(true);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 100 and moves in 20 px steps to 700, each move timed y ms
        // after the down, then lifts at 800 ms, a pull of 600 px.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        // The refresh starts only once the spinner has been drawn through its pull.
        frames((Activity) view.getContext());
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Half a second of the frames a screen draws: the drawer and the refresh spinner move as they are drawn. */
    private static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // An off-screen bitmap the size of the screen, used only as a drawing target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            // Each of the 30 rounds advances the looper by 16 ms, about 480 ms in all.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // Sets the hidden drawing time to the current uptime so that animations driven by it
            // see time pass on each draw.
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(canvas);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Visibility is not checked, so the text of hidden views is collected too, in depth-first
        // order.
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
