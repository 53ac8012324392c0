// Stand-in for the pickerview library (stubs/): only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the picked time when the picker's confirm button is pressed (v is null: no view was given to show()). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
