package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection: turns positions into screen pixels of the map view and back,
 * in the Web Mercator projection AMap uses (256-pixel tiles, the camera target at the view's
 * centre).
 */
public class Projection {

    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * This camera has no bearing or tilt, so the mapping is flat Mercator around the target; the
     * real projection follows the rendered camera's rotation and tilt.
     */
    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double dx = (x(latLng.longitude) - x(camera.target.longitude)) * size;
        double dy = (y(latLng.latitude) - y(camera.target.latitude)) * size;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx), (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double mx = x(camera.target.longitude) + (point.x - view.getWidth() / 2.0) / size;
        double my = y(camera.target.latitude) + (point.y - view.getHeight() / 2.0) / size;
        double longitude = mx * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }
}
