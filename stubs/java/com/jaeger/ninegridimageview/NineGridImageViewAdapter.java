// Stand-in for the NineGridImageView library (stubs/): only what the app calls.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/** Shows one item of a NineGridImageView in its ImageView. */
public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
