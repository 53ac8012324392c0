package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app bar's behaviour on the class info screen: an AppBarLayout.Behavior that tells a callback
 * each new offset of the bar as it scrolls.
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {

    public interface SpringOffsetCallback {
        void springCallback(int offset);
    }

    private SpringOffsetCallback springOffsetCallback;

    public AppBarLayoutSpringBehavior() {
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpringOffsetCallback(SpringOffsetCallback springOffsetCallback) {
        this.springOffsetCallback = springOffsetCallback;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        boolean changed = super.setTopAndBottomOffset(offset);
        if (changed && springOffsetCallback != null) {
            springOffsetCallback.springCallback(offset);
        }
        return changed;
    }
}
