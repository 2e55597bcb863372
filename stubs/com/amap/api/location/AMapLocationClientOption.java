package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationClientOption: how AMapLocationClient locates.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private long interval = 2000;
    private boolean mockEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    /** Waits for the freshest fix of a single location; answered the same way here. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        if (latest) {
            this.onceLocation = true;
        }
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        this.mockEnable = enable;
        return this;
    }

    boolean isMockEnable() {
        return mockEnable;
    }

    /** The place is always looked up (AMapLocationClient asks the device's geocoder). */
    public AMapLocationClientOption setNeedAddress(boolean need) {
        return this;
    }

    /**
     * The timeout, cache and Wi-Fi scan settings are ignored in this stub, while the real option
     * keeps them and its client uses them when it locates over the network.
     */
    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setWifiActiveScan(boolean scan) {
        return this;
    }
}
