// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

/** A marker image: the drawable resource it comes from. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
