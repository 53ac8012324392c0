// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk;

/** Receives events from the services; called on the main thread. */
public interface Observer<T> {
    void onEvent(T t);
}
