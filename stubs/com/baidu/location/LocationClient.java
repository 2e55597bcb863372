package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu location's LocationClient. Baidu's network location needs Baidu's servers,
 * which are not reachable here; each fix is the device's last known GPS position from Android's
 * LocationManager, or, without one, a fix of type TypeNetWorkException. Fixes are answered on the
 * main thread, at start and at each requestLocation.
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = current();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        return 0;
    }

    private BDLocation current() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider's last known fix is read and no new fix is asked for, so
            // repeated requests can answer the same position; Baidu's client locates afresh.
            Location last = manager != null ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (last != null) {
                return new BDLocation(BDLocation.TypeGpsLocation, last.getLatitude(), last.getLongitude(), last.getAccuracy());
            }
        } catch (SecurityException e) {
            // no location permission: answered like a failed fix
        }
        return new BDLocation(BDLocation.TypeNetWorkException, Double.MIN_VALUE, Double.MIN_VALUE, 0f);
    }
}
