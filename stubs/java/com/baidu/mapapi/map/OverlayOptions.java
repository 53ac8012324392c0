// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

/** Something drawn on the map (see BaiduMap.addOverlay). */
public abstract class OverlayOptions {
}
