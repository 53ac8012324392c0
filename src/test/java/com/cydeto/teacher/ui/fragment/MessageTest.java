package com.cydeto.teacher.ui.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.event.EventProtocol;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MessageTest extends AppTestCase {

    public static class Unread {
        public int count = -1;

        @Subscribe
        public void on(EventProtocol.UnReadCountChange e) {
            count = e.unreadNum;
        }
    }

    private final Unread unread = new Unread();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(unread);
    }

    /** The message tab, added the way MainActivity's tabs will add it (issue 3). */
    static RecyclerView openMessages(Activity main) {
        MessageFragment fragment = MessageFragment.getInstance();
        ((AppCompatActivity) main).getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
        return fragment.getView().findViewById(R.id.rv_conversation);
    }

    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void deliver(String from, String text) {
        NIMClient.deliver(NIMClient.incomingText(from, null, SessionTypeEnum.P2P, text));
    }

    @Test
    public void newMessagesComeFirstWithTheirUnreadCountsAndRaiseTheBadge() {
        Activity main = loginAsTeacher();
        EventBus.getDefault().register(unread);
        NIMClient.seedUser("3001", "李雷", null);
        NIMClient.seedUser("3002", "韩梅梅", null);
        deliver("3001", "老师好");
        RecyclerView list = openMessages(main);
        waitFor("the conversation", () -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("李雷", text(row(list, 0), R.id.tv_friend_name));
        assertEquals("老师好", text(row(list, 0), R.id.tv_last_message));
        assertEquals("1", text(row(list, 0), R.id.drag_unread));
        assertEquals(1, unread.count);

        deliver("3002", "作业交了");
        deliver("3002", "请查收");
        waitFor("the new conversation on top", () -> list.getAdapter().getItemCount() == 2 && "韩梅梅".equals(text(row(list, 0), R.id.tv_friend_name)));
        assertEquals("2", text(row(list, 0), R.id.drag_unread));
        assertEquals(3, unread.count);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Drags the view's centre by dx, dy and lets go. */
    static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDraggedBadgeMarksItsConversationReadAndASwipeDeletesOne() {
        Activity main = loginAsTeacher();
        EventBus.getDefault().register(unread);
        deliver("3001", "老师好");
        deliver("3002", "作业交了");
        RecyclerView list = openMessages(main);
        waitFor("two conversations", () -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        drag(row(list, 0).findViewById(R.id.drag_unread), 10, 0);
        assertEquals(2, unread.count);
        drag(row(list, 0).findViewById(R.id.drag_unread), -300, 300);
        waitFor("the badge gone", () -> unread.count == 1 && row(list, 0).findViewById(R.id.drag_unread).getVisibility() == View.GONE);
        assertEquals(0, NIMClient.getService(MsgService.class).queryRecentContact("3002", SessionTypeEnum.P2P).getUnreadCount());

        SwipeMenuLayout swiped = (SwipeMenuLayout) row(list, 0);
        swiped.smoothOpenRightMenu();
        click((View) withText(swiped, main.getString(R.string.delete)).getParent());
        waitFor("one conversation left", () -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("老师好", text(row(list, 0), R.id.tv_last_message));
        assertNull(NIMClient.getService(MsgService.class).queryRecentContact("3002", SessionTypeEnum.P2P));
    }
}
