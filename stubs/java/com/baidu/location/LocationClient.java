// Stand-in for the Baidu location SDK (stubs/): only what the app calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. There is no GPS here: the position comes from the system property
 * "baidu.location" as "latitude,longitude[,address]" (default {@link #DEFAULT}, a spot in
 * Shanghai's Huangpu district next to the school stand-in's main campus). start() and restart()
 * deliver one fix to the registered listeners on the main thread (repeated every scanSpan ms when
 * the option asks for it); stop() ends the deliveries.
 */
public class LocationClient {
    public static final String DEFAULT = "31.2304,121.4737,上海市黄浦区人民大道200号";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(this::deliver);
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        String[] parts = System.getProperty("baidu.location", DEFAULT).split(",", 3);
        BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                10f, 0f, option.needAddress && parts.length > 2 ? parts[2].trim() : null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (option.scanSpan >= 1000) {
            handler.postDelayed(this::deliver, option.scanSpan);
        }
    }
}
