package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Stand-in for AMap search's GeocodeSearch. AMap's search servers are not reachable here: the
 * address of a point is asked of the device's geocoder (android.location.Geocoder, through
 * DeviceGeocoder) and answered, on the main thread, as AMap's RegeocodeResult: the place's address
 * line, province (admin area), city (locality) and district (sub-locality); the device's geocoder
 * names no township. With no place found, the answer is a success with no address (AMap's "no
 * result").
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null) {
            return;
        }
        LatLonPoint point = query.getPoint();
        DeviceGeocoder.at(context, point.getLatitude(), point.getLongitude(), 1, new DeviceGeocoder.Answer() {
            @Override
            public void places(List<Address> places) {
                RegeocodeAddress address = places.isEmpty() ? null : address(places.get(0));
                // The code is success even when the geocoder fails or reports an error; AMap's
                // search gives an error code then.
                target.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress address(Address place) {
        String province = orEmpty(place.getAdminArea());
        String city = orEmpty(place.getLocality());
        String district = orEmpty(place.getSubLocality());
        String line = place.getAddressLine(0);
        return new RegeocodeAddress(line != null ? line : province + city + district, province, city, district, "");
    }

    private static String orEmpty(String text) {
        return text != null ? text : "";
    }
}
