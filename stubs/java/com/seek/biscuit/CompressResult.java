// Stand-in for the Biscuit image compression library (stubs/): only what the app calls.
package com.seek.biscuit;

import java.util.ArrayList;

/** The outcome of one compression run. */
public class CompressResult {
    /** The compressed files (or the original, for an image under the ignore size). */
    public ArrayList<String> mSuccessPaths = new ArrayList<>();
    /** The originals of the images that could not be compressed. */
    public ArrayList<String> mExceptionPaths = new ArrayList<>();
}
