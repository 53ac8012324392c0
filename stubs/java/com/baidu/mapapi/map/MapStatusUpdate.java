// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A move of the map: the new centre and zoom level. */
public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
