// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A full-width popup that opens below popupInfo.atView and dims only the part of the screen under it.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context, PLACE_PART_SHADOW);
    }
}
