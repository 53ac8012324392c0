// Stand-in for the xpopup library (stubs/): only what the app calls.
package com.lxj.xpopup.enums;

/**
 * The show/dismiss animations the app asks for. This stand-in records the choice and shows the
 * popup in its end state at once.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScrollAlphaFromBottom,
    TranslateFromBottom
}
