package com.amap.api.maps;

/**
 * Stand-in for AMap's UiSettings: which of the map's own controls show.
 */
public class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
