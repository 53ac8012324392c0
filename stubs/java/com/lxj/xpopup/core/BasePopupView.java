// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * A popup shown over its activity: a full-size layer added to the activity's content frame
 * (android.R.id.content), dimmed when popupInfo.hasShadowBg, holding the subclass's
 * getImplLayoutId() layout. Animations are skipped: the popup appears and goes in its end state;
 * only a custom animator (XPopup.Builder.customAnimator) runs, on show and just before the layer goes.
 *
 * <p>show(): adds the layer; the first time also inflates the layout and calls onCreate() and
 * XPopupCallback.onCreated(); then XPopupCallback.beforeShow(), onShow(), XPopupCallback.onShow().
 * dismiss()/dismissWith(r): removes the layer, then onDismiss(), XPopupCallback.onDismiss(), then r.
 * A touch outside the content dismisses when dismissOnTouchOutside; the back key dismisses when
 * dismissOnBackPressed unless XPopupCallback.onBackPressed() returns true.
 */
public abstract class BasePopupView extends FrameLayout {
    /** How the content is placed in the layer; fixed by each popup kind. */
    protected static final int PLACE_CENTER = 0;
    protected static final int PLACE_BOTTOM = 1;
    protected static final int PLACE_FULL_SCREEN = 2;
    protected static final int PLACE_ATTACH = 3;
    protected static final int PLACE_PART_SHADOW = 4;

    private static final int SHADOW_COLOR = 0x7F000000;

    private static final int STATE_DISMISS = 0;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_SHOW = 2;
    private static final int STATE_DISMISSING = 3;

    /** Options of this popup; XPopup.Builder replaces it. */
    public PopupInfo popupInfo = new PopupInfo();

    private final int placement;
    private final View shadowView;
    private final ContentFrame contentFrame;
    private View implView;
    private boolean created;
    private int state = STATE_DISMISS;

    public BasePopupView(Context context) {
        this(context, PLACE_CENTER);
    }

    protected BasePopupView(Context context, int placement) {
        super(context);
        this.placement = placement;
        shadowView = new View(context);
        addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentFrame = new ContentFrame(context);
        addView(contentFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, after the content layout is in place. */
    protected void onCreate() {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    /** Called each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** Builds the content view; the default inflates getImplLayoutId(). */
    View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Dim colour of the layer, or 0 for none. */
    int backgroundColor() {
        return popupInfo.hasShadowBg ? SHADOW_COLOR : 0;
    }

    public BasePopupView show() {
        if (state != STATE_DISMISS) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        if (activity.isFinishing()) {
            return this;
        }
        ViewGroup root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewParent oldParent = getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(this);
        }
        if (implView == null) {
            implView = createImplView(contentFrame);
            contentFrame.addView(implView);
        }
        place(root);
        if (popupInfo.atView != null && popupInfo.atView.getHeight() == 0) {
            // The anchor is not laid out yet: place again once it is.
            post(() -> {
                if (state == STATE_SHOW) {
                    place(root);
                }
            });
        }
        state = STATE_SHOWING;
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            onCreate();
            if (callback != null) {
                callback.onCreated();
            }
        }
        if (state != STATE_SHOWING) {
            return this;
        }
        if (callback != null) {
            callback.beforeShow();
        }
        if (state != STATE_SHOWING) {
            return this;
        }
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator != null) {
            animator.targetView = implView;
            animator.initAnimator();
            animator.animateShow();
        }
        state = STATE_SHOW;
        onShow();
        if (callback != null) {
            callback.onShow();
        }
        return this;
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Dismisses the popup and runs the given action once it is gone. */
    public void dismissWith(Runnable afterDismiss) {
        if (state != STATE_SHOWING && state != STATE_SHOW) {
            return;
        }
        state = STATE_DISMISSING;
        KeyboardUtils.hideSoftInput(this);
        if (popupInfo.customAnimator != null) {
            popupInfo.customAnimator.animateDismiss();
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        state = STATE_DISMISS;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return state == STATE_SHOW;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (state == STATE_SHOW || state == STATE_SHOWING)) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                boolean handled = callback != null && callback.onBackPressed();
                if (!handled && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer takes every touch so nothing under it reacts; a tap outside the content
        // dismisses when allowed.
        if (event.getAction() == MotionEvent.ACTION_UP && state == STATE_SHOW
                && popupInfo.dismissOnTouchOutside && !isInsideContent(event)) {
            dismiss();
        }
        return true;
    }

    private boolean isInsideContent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x >= contentFrame.getLeft() && x < contentFrame.getRight()
                && y >= contentFrame.getTop() && y < contentFrame.getBottom();
    }

    /** Sizes and places the content and the dim layer for this kind of popup. */
    private void place(ViewGroup root) {
        ViewGroup.LayoutParams implParams = implView.getLayoutParams();
        int implWidth = implParams == null ? LayoutParams.WRAP_CONTENT : implParams.width;
        int implHeight = implParams == null ? LayoutParams.WRAP_CONTENT : implParams.height;
        int width = implWidth == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        int height = implHeight == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        LayoutParams content = new LayoutParams(width, height);
        LayoutParams shadow = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int[] anchor = anchorBelow(root);
        switch (placement) {
            case PLACE_FULL_SCREEN:
                content.width = LayoutParams.MATCH_PARENT;
                content.height = LayoutParams.MATCH_PARENT;
                break;
            case PLACE_BOTTOM:
                content.width = LayoutParams.MATCH_PARENT;
                content.gravity = Gravity.BOTTOM;
                break;
            case PLACE_ATTACH:
                if (anchor == null) {
                    content.gravity = Gravity.CENTER;
                } else {
                    content.topMargin = anchor[1];
                    int rootWidth = widthOf(root);
                    if ((anchor[0] + anchor[2]) / 2 > rootWidth / 2) {
                        content.gravity = Gravity.TOP | Gravity.RIGHT;
                        content.rightMargin = Math.max(0, rootWidth - anchor[2]);
                    } else {
                        content.gravity = Gravity.TOP | Gravity.LEFT;
                        content.leftMargin = Math.max(0, anchor[0]);
                    }
                }
                break;
            case PLACE_PART_SHADOW:
                content.width = LayoutParams.MATCH_PARENT;
                content.gravity = Gravity.TOP;
                if (anchor != null) {
                    content.topMargin = anchor[1];
                    shadow.topMargin = anchor[1];
                }
                break;
            case PLACE_CENTER:
            default:
                content.gravity = Gravity.CENTER;
                break;
        }
        contentFrame.maxHeight = popupInfo.maxHeight;
        contentFrame.setLayoutParams(content);
        shadowView.setLayoutParams(shadow);
        shadowView.setBackgroundColor(backgroundColor());
    }

    /** Left, bottom and right of popupInfo.atView relative to root, or null without one. */
    private int[] anchorBelow(ViewGroup root) {
        View atView = popupInfo.atView;
        if (atView == null) {
            return null;
        }
        int[] rootLocation = new int[2];
        int[] viewLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        atView.getLocationInWindow(viewLocation);
        int left = viewLocation[0] - rootLocation[0];
        int top = viewLocation[1] - rootLocation[1];
        return new int[]{left, top + atView.getHeight(), left + atView.getWidth()};
    }

    private int widthOf(ViewGroup root) {
        int width = root.getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /** Holds the content view and keeps it within popupInfo.maxHeight. */
    private static class ContentFrame extends FrameLayout {
        int maxHeight;

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
