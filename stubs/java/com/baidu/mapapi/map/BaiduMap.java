// Stand-in for the Baidu map SDK (stubs/): only what the app calls.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a MapView: its overlays (markers, circles), the device position, the centre and
 * zoom, the map type. Every change is shown as text on the MapView.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private MapStatusUpdate status;
    private int mapType = MAP_TYPE_NORMAL;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.show(describe());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        overlays.clear();
        view.show(describe());
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.show(describe());
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.show(describe());
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update;
        view.show(describe());
    }

    private String describe() {
        StringBuilder text = new StringBuilder("地图");
        if (status != null) {
            text.append(" 中心 ").append(status.target).append(" 级别 ").append(status.zoom);
        }
        if (myLocationEnabled && myLocation != null) {
            text.append("\n我的位置 ").append(myLocation.latitude).append(",").append(myLocation.longitude);
        }
        for (OverlayOptions overlay : overlays) {
            text.append("\n").append(overlay);
        }
        return text.toString();
    }
}
