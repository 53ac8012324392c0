// Stand-in for the Umeng share SDK (stubs/): only what the app calls; nothing leaves the machine.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: what, where to, and who hears the outcome. share() hands it to the platform, which
 * here takes it at once: the listener hears onStart, then onResult (onError when a web page, its
 * link or the platform is missing), on the main thread.
 */
public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null)
            return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing())
                return;
            listener.onStart(platform);
            if (platform == null || web == null || web.toUrl() == null || web.toUrl().isEmpty()) {
                listener.onError(platform, new IllegalArgumentException("nothing to share"));
            } else {
                listener.onResult(platform);
            }
        });
    }
}
