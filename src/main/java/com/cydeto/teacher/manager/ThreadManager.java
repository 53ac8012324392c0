/*
 * Lazily creates one shared object holding a single Handler on the main looper, through which
 * callers post Runnables to the UI thread immediately or after a delay.
 */
package com.cydeto.teacher.manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static ThreadManager instance;

    private ThreadManager() {

    }

    public static ThreadManager getInstance() {
        if (instance == null)
            instance = new ThreadManager();
        return instance;
    }

    private Handler UIHandler;

    public Handler getUIHandler() {
        // The lock stops two concurrent first calls from each creating their own Handler.
        synchronized (this) {
            if (UIHandler == null)
                UIHandler = new Handler(Looper.getMainLooper());
        }
        return UIHandler;
    }

    public void postOnUIHandler(Runnable runnable) {
        getUIHandler().post(runnable);
    }

    public void postOnUIHandlerDelayed(Runnable runnable, long timeMillis) {
        getUIHandler().postDelayed(runnable, timeMillis);
    }
}
