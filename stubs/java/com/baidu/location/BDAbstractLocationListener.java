// Stand-in for the Baidu location SDK (stubs/): only what the app calls.
package com.baidu.location;

/** Receives the fixes of a LocationClient on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
