/*
 * Robolectric UI tests for the teacher app's message tab, conversation list, custom message cards,
 * contacts list, contact search and student-info route. Most tests seed IM traffic through
 * NIMClient.deliver, either before or after logging in. They then drive the UI with clicks, drags,
 * typing and touch events, wait with waitFor until RecyclerView rows are bound, and check texts,
 * unread counts, started intents and the IM recent-contact store. The row and rows helpers idle
 * the main looper so that adapter updates and layout run before a holder is looked up. An EventBus
 * subscriber registered in main() counts course card taps and is unregistered after each test.
 */
package com.cydeto.teacher.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.imlib.business.session.activity.P2PMessageActivity;
import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.cydeto.teacher.ui.activity.account.ContactsActivity;
import com.cydeto.teacher.ui.activity.edu.StudentInfoActivity;
import com.cydeto.teacher.view.SideBar;
import com.github.mzule.activityrouter.router.Routers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages and contacts. A student's info (reached from the class tab's class info) is opened by its route.
 */
public class MessageTest extends AppTestCase {

    /** Counts the course card taps that MainActivity takes (to show the timetable tab). */
    public static class Events {
        /**
         * Counts every ClickCourseMessage posted while registered; across all of its cards, the
         * custom card test expects exactly one.
         */
        public int courseClicks;

        /**
         * Delivery needs registration, which happens only in main(); tests that call
         * loginAsTeacher directly never count.
         */
        @Subscribe
        public void on(EventProtocol.ClickCourseMessage e) {
            courseClicks++;
        }
    }

    private final Events events = new Events();

    /**
     * Runs after every test so that this test's Events instance does not stay subscribed on the
     * process-wide default bus.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * Registers the subscriber before switching to the message tab, so events caused from that tab
     * onward are counted.
     */
    private MainActivity main() {
        MainActivity main = (MainActivity) loginAsTeacher();
        EventBus.getDefault().register(events);
        click(main.findViewById(R.id.rl_tab_message));
        return main;
    }

    /** The row at position, scrolled into view (null while the list doesn't show it). */
    private static View row(RecyclerView list, int position) {
        // The first idle lets pending adapter notifications and posted work run before the item
        // count is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Scrolls only to an existing position; otherwise the holder lookup below finds nothing
        // and null is returned.
        if (position < list.getAdapter().getItemCount())
            list.scrollToPosition(position);
        // The second idle lets the scroll's layout pass bind the holder for the position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Waits for an attached adapter with exactly count items whose last item is bound; for
        // count 2, it waits until position 1 has a holder.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && row(list, count - 1) != null);
        return list;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text,
        // case-insensitively, so a card's full sentence is found even inside longer text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** To the seeded teacher's IM account, logged in or not. */
    private static void deliver(String from, String text) {
        // "teacher_1001" is the IM account of the teacher whose id 1001 is also revoked in the
        // expired-login test; messages queue there even before login.
        NIMClient.deliver("teacher_1001", NIMClient.incomingText(from, null, SessionTypeEnum.P2P, text));
    }

    private static RecentContact recent(String account) {
        // Returns null when no P2P conversation with the account exists, which the delete test
        // relies on.
        return NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
    }

    /** Presses on the view's centre, moves by dx, dy and lets go. */
    private static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates of the view's centre; the move and the release are both shifted by
        // dx, dy.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share the same down and event time, so the gesture has no duration.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs the callbacks the gesture posted, such as the read marking or the drop animation.
        ShadowLooper.idleMainLooper();
    }

    private static String badge(View main) {
        // Yields "" while the badge is hidden, so checks like "1".equals(badge(main)) fail cleanly
        // instead of reading stale text.
        return main.findViewById(R.id.tv_unread).isShown() ? text(main, R.id.tv_unread) : "";
    }

    @Test
    public void newMessagesComeFirstWithTheirUnreadCountsAndRaiseTheBadge() {
        // Delivered before login, so the first badge must come from the IM state found at login.
        deliver("3001", "老师好");
        View main = loginAsTeacher().getWindow().getDecorView();
        waitFor("the badge on the message tab", () -> "1".equals(badge(main)));
        click(main.findViewById(R.id.rl_tab_message));
        RecyclerView list = rows(main, R.id.rv_conversation, 1);
        assertEquals("老师好", text(row(list, 0), R.id.tv_last_message));
        assertEquals("1", text(row(list, 0), R.id.drag_unread));
        // Today's messages show only hours and minutes, e.g. "09:05".
        assertTrue(text(row(list, 0), R.id.tv_time).matches("\\d\\d:\\d\\d"));

        deliver("3002", "作业交了");
        deliver("3002", "请查收");
        // 3002 is 韩梅梅 (the search test finds that account by "韩"), so the newer conversation must
        // move to row 0.
        waitFor("the new one on top", () -> list.getAdapter().getItemCount() == 2 && "韩梅梅".equals(text(row(list, 0), R.id.tv_friend_name)));
        assertEquals("请查收", text(row(list, 0), R.id.tv_last_message));
        assertEquals("2", text(row(list, 0), R.id.drag_unread));
        // The tab badge is the sum of unread counts: 1 from 3001 plus 2 from 3002.
        assertEquals("3", badge(main));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must carry the same total of 3 as its badge_count extra.
        assertEquals(3, broadcasts.get(broadcasts.size() - 1).getIntExtra("badge_count", -1));
    }

    @Test
    public void aBadgeDraggedAwayMarksReadAndASwipeDeletesTheConversation() {
        deliver("3001", "老师好");
        deliver("3002", "作业交了");
        View main = main().getWindow().getDecorView();
        RecyclerView list = rows(main, R.id.rv_conversation, 2);
        // A 10 px drag is too short to dismiss, so the total stays 2.
        drag(row(list, 0).findViewById(R.id.drag_unread), 10, 0);
        assertEquals("2", badge(main));
        // A long diagonal drag pulls the badge off row 0 (3002, the newest), which marks it read
        // and leaves 3001's single unread.
        drag(row(list, 0).findViewById(R.id.drag_unread), -300, 300);
        waitFor("the badge gone", () -> "1".equals(badge(main)) && !row(list, 0).findViewById(R.id.drag_unread).isShown());
        assertEquals(0, recent("3002").getUnreadCount());

        // Each row's item view is a SwipeMenuLayout; opening its right menu reveals the delete
        // item, whose parent takes the click.
        SwipeMenuLayout swiped = (SwipeMenuLayout) row(list, 0);
        swiped.smoothOpenRightMenu();
        click((View) withText(swiped, list.getContext().getString(R.string.delete)).getParent());
        // Waits until only 3001's conversation is left.
        rows(list.getRootView(), R.id.rv_conversation, 1);
        assertEquals("老师好", text(row(list, 0), R.id.tv_last_message));
        assertNull(recent("3002"));
    }

    @Test
    public void eachCustomMessageShowsItsCardWhoseTapOpensItsScreen() {
        // Cards with only three columns must start no activity; longer ones name the started
        // activity's simple name and, optionally, an extra key and its expected value.
        String[][] cards = { // type, data, a text of the card, the screen a tap opens with an extra
                {"1", "{classTableId:501,absentCount:1,alreadySignCount:20,leaveSignCount:0,classId:201}", "课程签到已结束，快去查看签到情况吧"},
                {"3", "{classTableId:501,classId:201}", "课程已结束，快去点评学生吧"},
                {"4", "{}", "学生成绩已汇总推送"},
                {"6", "{classId:201,studentProductId:1,className:'日语N2精品班'}", "日语N2精品班"},
                {"7", "{educType:0,bisId:0,msgTitle:'寒假班招生',link:'http://x'}", "寒假班招生", "WebViewActivity", "url", "http://x"},
                {"9", "{workVoiceClassId:11,msgTitle:'作业待批阅'}", "作业待批阅", "ReadHomeworkActivity", "workId", "11"},
                {"10", "{workVoiceClassId:12,title:'第10课跟读'}", "第10课跟读", "ReadHomeworkActivity", "workId", "12"},
                {"12", "{workVoiceClassId:13,title:'第9课跟读'}", "第9课跟读", "ReadHomeworkActivity", "workId", "13"},
                {"11", "{workVoiceSubmitId:7,title:'第8课跟读'}", "第8课跟读", "HomeworkSubmitDetailActivity", "submitId", "7"},
                {"17", "{msgTitle:'十月月考'}", "十月月考", "ExamActivity"},
                {"5", "{educType:1,bisId:501,msgTitle:'第10课'}", "第10课", "CourseDetailActivity", "courseId", "501"},
                {"5", "{educType:4,bisId:7001,msgTitle:'开班申请已通过'}", "开班申请已通过", "ClassTransactionDetailActivity", "applyId", "7001"},
                {"5", "{educType:5,bisId:9,msgTitle:'期中考试'}", "期中考试", "ExamDetailActivity", "examId", "9"},
                {"5", "{educType:3,bisId:501,msgTitle:'今日课程'}", "今日课程"}};
        // All cards come from the one account cydeto_xm, so the conversation list holds a single
        // row.
        for (String[] card : cards)
            NIMClient.deliver("teacher_1001", NIMClient.incomingCustomJson("cydeto_xm", null, SessionTypeEnum.P2P, "", "{type:" + card[0] + ",data:" + card[1] + "}"));
        RecyclerView list = rows(main().getWindow().getDecorView(), R.id.rv_conversation, 1);
        // The click goes to the avatar's parent, the row's clickable container.
        click((View) row(list, 0).findViewById(R.id.civ_head).getParent());
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        // One message row per card, in delivery order.
        RecyclerView messages = rows(chat.getWindow().getDecorView(), R.id.rv_messages, cards.length);
        for (int i = 0; i < cards.length; i++) {
            assertNotNull(cards[i][2], withText(row(messages, i), cards[i][2]));
            click(row(messages, i).findViewById(R.id.message_item_content));
            // getNextStartedActivity consumes the intent it returns, so each card sees only the
            // start its own tap caused.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The regex keeps the last segment with a leading dot, e.g. "com.x.ui.WebViewActivity"
            // becomes ".WebViewActivity", to match "." plus the table's name.
            assertEquals(cards[i][2], cards[i].length > 3 ? "." + cards[i][3] : null, started == null ? null : started.getComponent().getShortClassName().replaceAll(".*\\.", "."));
            // String.valueOf lets numeric extras such as workId 11 compare against "11".
            if (cards[i].length > 4)
                assertEquals(cards[i][5], String.valueOf(started.getExtras().get(cards[i][4])));
        }
        assertEquals(1, events.courseClicks);
        // After one of the taps, the chat finishes itself, and the main screen takes the course
        // event.
        assertTrue(chat.isFinishing());
    }

    private ContactsActivity contacts() {
        click(main().findViewById(R.id.rl_contacts));
        return next(ContactsActivity.class);
    }

    @Test
    public void studentsAreFiledByInitialAndOneOpensItsChatThatSendsText() {
        ContactsActivity contacts = contacts();
        RecyclerView list = rows(contacts.getWindow().getDecorView(), R.id.rv_contact, 6);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            names.add(text(row(list, i), R.id.tv_name));
        assertEquals(Arrays.asList("陈静", "韩梅梅", "李雷", "刘洋", "张伟", "赵敏"), names);
        SideBar bar = contacts.findViewById(R.id.side_bar);
        // Targets the middle of the "H" band: if the bar were 520 px with 26 letters, H (index 7)
        // gives 520 * 7.5 / 26 = 150.
        float y = bar.getHeight() * (Arrays.asList(SideBar.LETTERS).indexOf("H") + 0.5f) / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // 韩梅梅 is the first H name at position 1, so the list must scroll her to the top.
        assertEquals(1, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Position 2 is 李雷, whose account is 3001.
        click(row(list, 2));
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        assertEquals("李雷", text(chat.getWindow().getDecorView(), R.id.tv_session_title));
        type(chat, R.id.et_message, "明天交作业");
        click(chat.findViewById(R.id.tv_send));
        // The sent text becomes the content of the recent contact with 3001.
        assertEquals("明天交作业", recent("3001").getContent());
        deliver("3001", "好的");
        RecyclerView messages = rows(chat.getWindow().getDecorView(), R.id.rv_messages, 2);
        assertEquals("明天交作业", text(row(messages, 0), R.id.nim_message_item_text_body));
        assertEquals("好的", text(row(messages, 1), R.id.nim_message_item_text_body));
        // A reply arriving while its chat is open counts as read at once.
        assertEquals(0, recent("3001").getUnreadCount());
    }

    @Test
    public void aStudentsInfoOpensTheStudentsChat() {
        MainActivity main = (MainActivity) loginAsTeacher();
        // Opens the student-info screen through its route, with classId, userId and enterType
        // passed as query parameters.
        Routers.open(main, "cydeto_teacher://student_info?classId=201&userId=3001&enterType=1");
        click(next(StudentInfoActivity.class).findViewById(R.id.tv_sendMsg));
        assertEquals("3001", next(P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_SESSION_ID));
    }

    @Test
    public void aClassOpensItsTeamChatWhichGoesBackToMain() {
        ContactsActivity contacts = contacts();
        click(contacts.findViewById(R.id.tv_class));
        RecyclerView classes = rows(contacts.getWindow().getDecorView(), R.id.rv_class, 3);
        assertEquals("【学习中】", text(row(classes, 0), R.id.tv_class_state));
        click(row(classes, 0));
        P2PMessageActivity chat = next(P2PMessageActivity.class);
        // A class chat opens as a Team session, not P2P.
        assertEquals(SessionTypeEnum.Team, chat.getIntent().getSerializableExtra(P2PMessageActivity.EXTRA_SESSION_TYPE));
        waitFor("the team's name", () -> "日语N2精品班".equals(text(chat.getWindow().getDecorView(), R.id.tv_session_title)));
        chat.onBackPressed();
        // Back from the team chat must land on MainActivity rather than on the contacts screen.
        next(MainActivity.class);
    }

    @Test
    public void theSearchFindsStudentsByNameAndOpensTheChat() {
        ContactsActivity contacts = contacts();
        rows(contacts.getWindow().getDecorView(), R.id.rv_contact, 6);
        click(contacts.findViewById(R.id.rl_search));
        ViewGroup content = contacts.findViewById(android.R.id.content);
        // The search popup is taken as the last child added to the content view.
        View popup = content.getChildAt(content.getChildCount() - 1);
        EditText key = popup.findViewById(R.id.et_search_key);
        key.setText("没有的人");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key,
        // which runs the query.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no result", () -> popup.findViewById(R.id.ll_no_data).isShown());
        key.setText("韩");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = rows(popup, R.id.rv_search_result, 1);
        click(row(found, 0));
        assertEquals("3002", next(P2PMessageActivity.class).getIntent().getStringExtra(P2PMessageActivity.EXTRA_SESSION_ID));
    }

    @Test
    public void anExpiredLoginIsToldOnTheContacts() {
        MainActivity main = main();
        // Tokens are revoked on the server after login, so the contacts screen's next request
        // fails and the toast must show.
        server.state().revokeTokens(1001);
        click(main.findViewById(R.id.rl_contacts));
        next(ContactsActivity.class);
        waitForToast("登录已失效，请重新登录");
    }
}
