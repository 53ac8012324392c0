// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup whose content sits at the bottom of the screen, full width.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context, PLACE_BOTTOM);
    }
}
