// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.interfaces;

/**
 * XPopupCallback with empty hooks; subclasses override only what they need.
 */
public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated() {
    }

    @Override
    public void beforeShow() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
