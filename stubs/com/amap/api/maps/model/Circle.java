package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Circle: a circle drawn on the map.
 */
public class Circle {

    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
