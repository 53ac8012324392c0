// Stand-in for the IM service SDK (stubs/): in memory, only what the app calls.
package com.netease.nimlib.sdk;

/** Result of a service call; the callback runs on the main thread (posted through its Handler). */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
