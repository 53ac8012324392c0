/*
 * Glide transformation that center-crops the image to the target size and then rounds its corners.
 * The radius is given in dp and converted to pixels once, in the constructor. equals, hashCode and
 * the disk cache key depend only on the class ID and that radius, so two instances with the same
 * radius count as the same transformation and share cached results.
 */
package com.cydeto.teacher.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cuts the image to the view's shape with rounded corners of the given radius (dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.cydeto.teacher.glide.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(int radiusDp) {
        // The radius is kept in pixels, for example 8 dp on a density of 2 gives 16 px, so the
        // cache key also differs between screen densities.
        this.radius = SizeUtils.dp2px(radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the corners are rounded on the final size and the crop cannot
        // trim them away afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius goes into the key as four bytes, so each radius gets its own disk cache
        // entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
