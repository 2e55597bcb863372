package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how the "my location" dot looks and behaves.
 */
public class MyLocationStyle {

    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;

    /**
     * The default here is the locate type, while the real style defaults to continuous location
     * with the dot rotating (LOCATION_TYPE_LOCATION_ROTATE).
     */
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor icon;
    private int strokeColor;
    private int radiusFillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
