// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Base of a popup animation over targetView.
 */
public abstract class PopupAnimator {
    public View targetView;

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
