// Stand-in for the NineGridImageView library (stubs/): only what the app calls.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Told which image of a NineGridImageView was clicked: its view, its index and the whole list. */
public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
