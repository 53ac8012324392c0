// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

/** The map's gesture switches (kept; the stand-in map has no gestures). */
public class UiSettings {
    boolean overlookingGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
