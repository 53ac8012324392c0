// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The options a popup is shown with, filled by XPopup.Builder.
 */
public class PopupInfo {
    public XPopupCallback xPopupCallback;
    public PopupAnimation popupAnimation;
    /** The popup's own show and dismiss animation of its content, or null for none. */
    public PopupAnimator customAnimator;
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean enableDrag = true;
    /** Largest height of the popup content in px; 0 means no limit. */
    public int maxHeight;
    /** The view an attached or part-shadow popup opens below. */
    public View atView;
}
