/*
 * Declares a one-method callback contract whose implementers supply a no-argument, void onFinish.
 */
package com.cydeto.imlib.api;

public interface UIKitInitStateListener {
    void onFinish();
}
