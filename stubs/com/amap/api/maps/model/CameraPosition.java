package com.amap.api.maps.model;

/**
 * Stand-in for AMap's CameraPosition: where the map looks (target) and how near (zoom).
 */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * This stub has no tilt or bearing, which the real CameraPosition also carries.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
