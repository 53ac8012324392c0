// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup whose content fills the activity's content area.
 */
public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context, PLACE_FULL_SCREEN);
    }
}
