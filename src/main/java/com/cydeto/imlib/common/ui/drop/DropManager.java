package com.cydeto.imlib.common.ui.drop;

import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Drags an unread badge: down on the badge, move with the finger, up. A badge let go far enough from where it
 * was ("explosive") marks its conversation read. While a drag runs the list is not touchable (it holds back its
 * changes until the drag completes).
 */
public class DropManager {

    /** How far (dp) the badge must be pulled to be dropped. */
    private static final float EXPLODE_DISTANCE_DP = 60;

    private static DropManager instance;

    private final List<DropCover.IDropCompletedListener> listeners = new ArrayList<>();
    private Object currentId;
    private View fakeView;
    private DropCover cover;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;

    public static synchronized DropManager getInstance() {
        if (instance == null) {
            instance = new DropManager();
        }
        return instance;
    }

    public boolean isTouchable() {
        return fakeView == null;
    }

    /** What the next drag is about (a RecentContact). */
    public void setCurrentId(Object currentId) {
        this.currentId = currentId;
    }

    public void down(View fakeView, CharSequence text) {
        this.fakeView = fakeView;
        int[] location = new int[2];
        fakeView.getLocationOnScreen(location);
        startX = lastX = location[0] + fakeView.getWidth() / 2f;
        startY = lastY = location[1] + fakeView.getHeight() / 2f;
        cover = new DropCover(fakeView.getContext(), text);
        ((ViewGroup) fakeView.getRootView()).addView(cover,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover.moveTo(startX, startY);
        fakeView.setVisibility(View.INVISIBLE);
    }

    public void move(float x, float y) {
        lastX = x;
        lastY = y;
        if (cover != null) {
            cover.moveTo(x, y);
        }
    }

    public void up() {
        if (fakeView == null) {
            return;
        }
        float limit = EXPLODE_DISTANCE_DP * fakeView.getResources().getDisplayMetrics().density;
        boolean explosive = Math.hypot(lastX - startX, lastY - startY) > limit;
        ((ViewGroup) cover.getParent()).removeView(cover);
        fakeView.setVisibility(explosive ? View.GONE : View.VISIBLE);
        Object id = currentId;
        fakeView = null;
        cover = null;
        currentId = null;
        if (explosive && id instanceof RecentContact) {
            RecentContact recent = (RecentContact) id;
            NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
        }
        for (DropCover.IDropCompletedListener listener : new ArrayList<>(listeners)) {
            listener.onCompleted(id, explosive);
        }
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        listeners.remove(listener);
    }
}
