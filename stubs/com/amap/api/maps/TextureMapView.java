package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for AMap's 3D TextureMapView (a MapView drawn on a TextureView). The native map
 * renderer is not here: it is the stand-in {@link MapView} under the name its layouts use.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
