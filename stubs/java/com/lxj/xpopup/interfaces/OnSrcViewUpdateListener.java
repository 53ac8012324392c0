// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Told when the image viewer moves to another page, so the caller can point the viewer at the
 * thumbnail of that page (ImageViewerPopupView.updateSrcView).
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
