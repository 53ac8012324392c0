// Stand-in for the pickerview library (stubs/): only what the app calls.
package com.bigkoo.pickerview.listener;

/** Told when a picker goes away (after confirm, cancel or a touch outside); o is the picker view. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
