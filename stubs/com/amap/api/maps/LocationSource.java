package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's LocationSource: what feeds the map its "my location". The map activates it
 * when my-location is turned on and deactivates it when turned off.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
