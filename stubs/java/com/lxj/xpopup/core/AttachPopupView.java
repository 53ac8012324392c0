// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup whose content opens just below popupInfo.atView, on the side of the screen where that view is.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context, PLACE_ATTACH);
    }
}
