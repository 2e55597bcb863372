package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's BaiduMap controller. The renderer (native, with Baidu's tile servers)
 * is not here: the status and "my location" the app sets are kept; nothing is drawn.
 */
public class BaiduMap {

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus status;

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The status is set at once; nothing animates.
        this.status = update.status;
    }
}
