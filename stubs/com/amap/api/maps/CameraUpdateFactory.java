package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's CameraUpdateFactory.
 */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
