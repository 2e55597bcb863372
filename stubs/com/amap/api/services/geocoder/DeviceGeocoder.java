package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Not part of AMap's API: how the stand-ins of AMap search (GeocodeSearch, PoiSearch) reach the
 * device's geocoder (android.location.Geocoder, the one the AMapLocationClient stand-in asks for a
 * fix's place). It asks for the places at a point or of a name, through the geocoder's listener
 * from API 33 and on a thread of its own before, and answers them on the main thread; with no
 * geocoder, an error or no answer, the list is empty.
 */
public final class DeviceGeocoder {

    public interface Answer {
        void places(List<Address> places);
    }

    private DeviceGeocoder() {
    }

    public static void at(Context context, double latitude, double longitude, int max, Answer answer) {
        ask(context, null, latitude, longitude, max, answer);
    }

    public static void named(Context context, String name, int max, Answer answer) {
        ask(context, name, 0, 0, max, answer);
    }

    /** Answers the places on the main thread, later, as an answer of the geocoder comes. */
    public static void answer(final Answer answer, final List<Address> places) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.places(places != null ? places : Collections.<Address>emptyList());
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static void ask(Context context, final String name, final double latitude, final double longitude,
                            final int max, final Answer answer) {
        if (!Geocoder.isPresent()) {
            // Even with no geocoder the answer is posted, so it never comes before ask returns.
            answer(answer, null);
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Geocoder device = AMapLocationClient.geocoder(app);
        // The older calls block until the geocoder answers, which is why they run off the caller's
        // thread.
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> places) {
                    answer(answer, places);
                }

                @Override
                public void onError(String message) {
                    answer(answer, null);
                }
            };
            if (name != null) {
                device.getFromLocationName(name, max, listener);
            } else {
                device.getFromLocation(latitude, longitude, max, listener);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> places = null;
                try {
                    places = name != null ? device.getFromLocationName(name, max) : device.getFromLocation(latitude, longitude, max);
                } catch (IOException e) {
                    // no answer: no places
                }
                answer(answer, places);
            }
        }).start();
    }
}
