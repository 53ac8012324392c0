/*
 * Lets a list row slide its top child sideways to uncover the menu child beneath it, by setting
 * the top child's translationX anywhere from 0 to minus the menu's width. onInterceptTouchEvent
 * watches a gesture meant for the children and claims it once the finger moves mostly sideways.
 * onTouchEvent then makes the row follow the finger and settles it through open or close when the
 * finger lifts. The down position, the starting offset and the dragging flag are shared by both
 * handlers. The delegate is told when a drag starts from closed, when the row opens, and, posted,
 * when it closes.
 */
package com.cydeto.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that swipes open: the first child is the menu lying at the right edge, the last child
 * the content on top of it. Dragging the content to the left uncovers the menu; on release the row
 * opens when dragged past half the menu's width, otherwise it closes again.
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * The distance, in pixels, that a finger must move sideways before a drag starts.
     */
    private final int touchSlop;
    private SwipeItemLayoutDelegate delegate;
    private boolean swipeAble = true;
    /**
     * The row's logical state; open and close notify the delegate only when it changes, so a
     * repeated call reports nothing.
     */
    private boolean opened;
    /**
     * Set by startDrag and cleared on up or cancel; once onInterceptTouchEvent returns it as true,
     * the gesture's remaining events go to onTouchEvent.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * The translation when the finger went down, so a drag on an open row starts from minus the
     * menu's width instead of 0.
     */
    private float startOffset;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Jumps straight to the open offset without animating; with a menu not yet laid out its width
     * is 0, so the row is marked open but nothing moves.
     */
    public void open() {
        setOffset(-menuWidth());
        if (!opened) {
            opened = true;
            if (delegate != null) {
                delegate.onSwipeItemLayoutOpened(this);
            }
        }
    }

    /** Closes the row; the delegate hears of it once the row has slid back (posted, as after a slide). */
    public void close() {
        // The posted check below skips the report if open() runs before the post does.
        setOffset(0);
        if (opened) {
            opened = false;
            post(() -> {
                if (!opened && delegate != null) {
                    delegate.onSwipeItemLayoutClosed(this);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without two children there is no separate menu and content, so the row never claims a
        // gesture.
        if (!swipeAble || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = content().getTranslationX();
                // Clears a flag left over from an earlier gesture.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The move must pass the slop and be wider than it is tall: with a slop of 16, dx
                // 30 and dy 10 start a drag, while dx 30 and dy 40 leave the gesture to a vertical
                // scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeAble || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = content().getTranslationX();
                // Returning true keeps this gesture's later events coming here when no child took
                // the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike interception, only the horizontal distance is checked here.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // startOffset plus the finger's travel, clamped to the range from minus the
                    // menu's width to 0: with a 200 px menu, an open row dragged 50 px right sits
                    // at -150, and a closed row dragged 30 px right stays at 0.
                    setOffset(Math.max(-menuWidth(), Math.min(0, startOffset + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The comparison is strict: with a 200 px menu, -120 opens the row and -100
                    // closes it.
                    if (-content().getTranslationX() > menuWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            // Stops the parent list from taking the gesture back to scroll while the row is
            // dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!opened && delegate != null) {
            delegate.onSwipeItemLayoutStartOpen(this);
        }
    }

    private View content() {
        // The last child is drawn on top in a FrameLayout, so it is the part that slides.
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildAt(0).getWidth();
    }

    /**
     * The guard means open and close still change state on a row with fewer than two children.
     */
    private void setOffset(float offset) {
        if (getChildCount() >= 2) {
            content().setTranslationX(offset);
        }
    }

    public interface SwipeItemLayoutDelegate {

        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }
}
