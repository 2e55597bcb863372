package com.amap.api.maps.model;

/**
 * Stand-in for AMap's LatLng: a latitude and longitude in degrees.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Both values are kept as given here, while the real LatLng limits latitude to -90..90 and
     * wraps longitude into -180..180.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
