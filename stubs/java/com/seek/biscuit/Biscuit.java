// Stand-in for the Biscuit image compression library (stubs/): only what the app calls.
package com.seek.biscuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images with Android's Bitmap: each image is decoded scaled down so that its longer
 * side stays within MAX_SIDE pixels and written again as JPEG into the target folder. Images
 * smaller than the ignore size (in KB) are kept as they are.
 */
public class Biscuit {
    private static final String TAG = "Biscuit";
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 66;

    private final Context context;
    private final List<String> paths;
    private final boolean loggingEnabled;
    private final boolean originalName;
    private final OnCompressCompletedListener listener;
    private final String targetDir;
    private final long ignoreLessThan;

    private Biscuit(Builder builder) {
        context = builder.context;
        paths = new ArrayList<>(builder.paths);
        loggingEnabled = builder.loggingEnabled;
        originalName = builder.originalName;
        listener = builder.listener;
        targetDir = builder.targetDir != null ? builder.targetDir
                : new File(context.getCacheDir(), "biscuit").getPath();
        ignoreLessThan = builder.ignoreLessThan;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Compresses on a worker thread and tells the listener on the main thread. */
    public void asyncCompress() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            CompressResult result = compressAll();
            if (listener != null) {
                main.post(() -> listener.onCompressCompleted(result));
            }
        }, "biscuit").start();
    }

    private CompressResult compressAll() {
        CompressResult result = new CompressResult();
        new File(targetDir).mkdirs();
        for (String path : paths) {
            File source = new File(path);
            if (source.length() < ignoreLessThan * 1024) {
                result.mSuccessPaths.add(path);
                continue;
            }
            try {
                result.mSuccessPaths.add(compress(source));
            } catch (IOException | RuntimeException e) {
                if (loggingEnabled) {
                    Log.e(TAG, "cannot compress " + path, e);
                }
                result.mExceptionPaths.add(path);
            }
        }
        return result;
    }

    private String compress(File source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        String name = originalName ? source.getName().replaceAll("\\.[^.]*$", "")
                : System.currentTimeMillis() + "_" + Math.abs(source.getPath().hashCode());
        File target = new File(targetDir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            bitmap.recycle();
        }
        if (loggingEnabled) {
            Log.i(TAG, source + " (" + source.length() + " B) -> " + target + " (" + target.length() + " B)");
        }
        return target.getPath();
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private boolean loggingEnabled = true;
        private boolean originalName;
        private OnCompressCompletedListener listener;
        private String targetDir;
        private long ignoreLessThan;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder path(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public Builder loggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        /** Whether the compressed file keeps the original's name (else a new one). */
        public Builder originalName(boolean originalName) {
            this.originalName = originalName;
            return this;
        }

        public Builder listener(OnCompressCompletedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder targetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** Images smaller than this many KB are not compressed. */
        public Builder ignoreLessThan(long sizeInKb) {
            this.ignoreLessThan = sizeInKb;
            return this;
        }

        public Biscuit build() {
            return new Biscuit(this);
        }
    }
}
