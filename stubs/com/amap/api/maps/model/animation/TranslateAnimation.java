package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's TranslateAnimation: moves a marker to a position.
 */
public class TranslateAnimation extends Animation {

    public TranslateAnimation(LatLng target) {
        super(target);
    }
}
