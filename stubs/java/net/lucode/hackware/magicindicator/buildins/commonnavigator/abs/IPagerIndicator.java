// Stand-in for the MagicIndicator library (stubs/): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** A view drawn over the navigator's titles, marking the selected one. */
public interface IPagerIndicator {
    void onTitleSelected(View title);
}
