package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationListener: told of each location fix or failure.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
