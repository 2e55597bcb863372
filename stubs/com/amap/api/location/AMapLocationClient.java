package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap location's AMapLocationClient. AMap's network location needs AMap's servers,
 * which are not reachable here; what is left is the device: each fix is the device's last known
 * position from Android's LocationManager (GPS, then network provider). With no position, or
 * without the location permission, the listener gets AMap's error code for that case. The place
 * (address, city, ...), which AMap's servers would name, is asked of the device's geocoder
 * (android.location.Geocoder); with no answer it stays empty. Fixes are answered on the main
 * thread: once, or every interval until stopLocation.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /** The device's geocoder, one for the app (as the device has one geocoding service). */
    private static Geocoder geocoder;
    private static Context geocoderOf;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            final AMapLocation location = currentLocation();
            final boolean once = option.isOnceLocation();
            if (once) {
                // before the listener hears it: a listener may start locating again
                started = false;
            }
            Runnable deliver = new Runnable() {
                @Override
                public void run() {
                    if (listener != null && (once || started)) {
                        listener.onLocationChanged(location);
                    }
                    if (!once && started) {
                        handler.postDelayed(locate, Math.max(option.getInterval(), 1000));
                    }
                }
            };
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && Geocoder.isPresent()) {
                withPlace(location, deliver);
            } else {
                deliver.run();
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The device's geocoder of the app; AMap search's stand-ins (GeocodeSearch, PoiSearch) ask it too. */
    public static synchronized Geocoder geocoder(Context app) {
        if (geocoder == null || geocoderOf != app) {
            geocoder = new Geocoder(app);
            geocoderOf = app;
        }
        return geocoder;
    }

    /** Asks the device's geocoder for the fix's place, then runs then on the main thread. */
    @SuppressWarnings("deprecation")
    private void withPlace(final AMapLocation location, final Runnable then) {
        final Geocoder device = geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            device.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> places) {
                    if (!places.isEmpty()) {
                        location.setPlace(places.get(0));
                    }
                    handler.post(then);
                }

                @Override
                public void onError(String message) {
                    handler.post(then);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> places = device.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (places != null && !places.isEmpty()) {
                        location.setPlace(places.get(0));
                    }
                } catch (IOException e) {
                    // no place: the fix goes on without one
                }
                handler.post(then);
            }
        }).start();
    }

    private AMapLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("缺少定位权限");
            return failed;
        }
        try {
            if (manager != null) {
                // Device_Sensors is treated like high accuracy here (GPS, then network), while the
                // real client in that mode uses GPS alone.
                String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                        ? new String[]{LocationManager.NETWORK_PROVIDER}
                        : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
                for (String provider : providers) {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (option.isMockEnable() || !isMock(last))) {
                        best = last;
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            failed.setErrorInfo("缺少定位权限");
            return failed;
        }
        // A device with no last known fix gets error 4 here, which the real SDK uses for a failed
        // network request rather than a missing fix.
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            failed.setErrorInfo("网络异常，未能获取到位置");
            return failed;
        }
        // The device's coordinates pass through unconverted, in WGS-84, while the real client
        // gives GCJ-02 coordinates in mainland China, which are offset from them. Every fix is
        // also marked GPS here, even one from the network provider, while the real client reports
        // the source it used.
        AMapLocation location = new AMapLocation(best);
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        return location;
    }

    private static boolean isMock(Location location) {
        return Build.VERSION.SDK_INT >= 31 ? location.isMock() : location.isFromMockProvider();
    }
}
