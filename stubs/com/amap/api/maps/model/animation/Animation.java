package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's marker Animation.
 */
public class Animation {

    /** Where the animated marker ends, for a move. */
    public final LatLng target;
    private Interpolator interpolator;
    private long duration;

    protected Animation(LatLng target) {
        this.target = target;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Only stored; AMap plays the animation for this long.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
