// Stand-in for the pickerview library (stubs/): only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the picked index of each column (0 for a column not shown) when confirm is pressed; v is null. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
