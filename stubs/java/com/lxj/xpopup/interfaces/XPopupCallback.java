// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.interfaces;

/**
 * Life-cycle hooks of a popup, called in this order: onCreated (first show only), beforeShow,
 * onShow; then onDismiss when it closes. onBackPressed returns true to keep the popup from
 * handling the back key itself.
 */
public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    boolean onBackPressed();
}
