package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for AMap's Marker: a point on the map. A marker fixed to screen pixels takes its
 * position from the map's projection.
 */
public class Marker {

    /** Turns screen pixels into a position on the map the marker is on. */
    public interface PixelLocator {
        LatLng locate(int x, int y);
    }

    private final PixelLocator locator;
    private LatLng position;
    private final String title;
    private float zIndex;
    private Animation animation;
    private int pixelX = -1;
    private int pixelY = -1;

    public Marker(MarkerOptions options, PixelLocator locator) {
        this.position = options.position;
        this.title = options.title;
        this.locator = locator;
    }

    public LatLng getPosition() {
        if (pixelX >= 0 && locator != null) {
            return locator.locate(pixelX, pixelY);
        }
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixelX = x;
        this.pixelY = y;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the marker's animation; on this map it ends at once, at the animation's target. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        if (animation.target != null && pixelX < 0) {
            position = animation.target;
        }
        return true;
    }
}
