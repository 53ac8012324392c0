// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

/** The map's gesture switches (ignored; the stand-in map has no gestures). */
public class UiSettings {

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
