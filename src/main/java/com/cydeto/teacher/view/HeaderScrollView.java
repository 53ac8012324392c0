/*
 * Scrolls itself by up to the header's height to hide or show the header and leaves the rest of a
 * drag to the content. onInterceptTouchEvent records the down point and takes over a vertical drag
 * past the touch slop only when the header can still move that way: up while any of it shows, down
 * only once the helper reports the content's list at its top. onTouchEvent then moves the scroll
 * with each finger step, clamped between 0 and the header height. Pages name the list to test
 * through setCurrentScrollableContainer.
 */
package com.cydeto.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header (first child) over content (second child) that fills the whole height. Dragging up
 * first scrolls the header away, then the content's list scrolls; dragging down brings the header
 * back once the list is at its top.
 */
public class HeaderScrollView extends LinearLayout {

    private final HeaderScrollHelper helper = new HeaderScrollHelper();
    private final int touchSlop;
    private float downY;
    private float lastY;

    public HeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollHelper.ScrollableContainer container) {
        helper.setCurrentScrollableContainer(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is measured at this view's full height, so it fills the screen once the
        // header has scrolled away.
        if (getChildCount() > 1) {
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private int maxScroll() {
        // With a single child nothing can scroll, so the range is 0.
        return getChildCount() > 1 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // lastY starts at the down point, so the first move handled in onTouchEvent has a
            // delta.
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop) {
            boolean up = ev.getY() < downY;
            // Upward drags are taken while the header is not fully hidden; downward ones only
            // while it is partly hidden and the list cannot scroll further up.
            return up ? getScrollY() < maxScroll() : getScrollY() > 0 && helper.isTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up by 30 px raises the scroll by 30 px; the clamp keeps it within 0
            // and the header height.
            int target = (int) (getScrollY() + lastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll(), target)));
        }
        lastY = ev.getY();
        return true;
    }
}
