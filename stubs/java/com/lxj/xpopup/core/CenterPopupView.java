// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/**
 * A popup whose content sits in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context, PLACE_CENTER);
    }
}
