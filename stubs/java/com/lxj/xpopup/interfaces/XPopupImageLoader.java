// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads one image of the image viewer into the page's ImageView.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
