package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocation: a position, its accuracy, and the address when
 * Baidu's servers answer (they are not reachable here, so the address is empty).
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(int locType, double latitude, double longitude, float radius) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return "";
    }
}
