// Stand-in for the Biscuit image compression library (stubs/): only what the app calls.
package com.seek.biscuit;

/** Told once, on the main thread, when every image of a Biscuit has been handled. */
public interface OnCompressCompletedListener {
    void onCompressCompleted(CompressResult compressResult);
}
