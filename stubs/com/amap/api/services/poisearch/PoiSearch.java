package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.DeviceGeocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap search's PoiSearch. AMap's search servers are not reachable here: the places
 * are asked of the device's geocoder (android.location.Geocoder, through DeviceGeocoder), those of
 * the keyword or, with no keyword, those at the bound's centre, up to a page of them. A bound keeps
 * the places within its radius (nearest first when it sorts by distance). Each place the geocoder
 * puts on the map becomes a PoiItem: its name (feature name, else its address line), its address
 * line and its point. The answer comes on the main thread, a success; with no place found, it holds
 * none (AMap's "no result").
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A place search: keyword, type and city, paged. */
    public static class Query {

        private final String keyword;
        private final String type;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        /**
         * Type, city, city limit and page number are kept but never read, so every search gives at
         * most pageSize places of the first page; AMap's search filters and pages by them.
         */
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** Searches around a point, within a radius in metres. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        final Query asked = query;
        final SearchBound near = bound;
        DeviceGeocoder.Answer answer = new DeviceGeocoder.Answer() {
            @Override
            public void places(List<Address> places) {
                target.onPoiSearched(new PoiResult(asked, pois(places, near)), AMapException.CODE_AMAP_SUCCESS);
            }
        };
        // With a keyword, the bound only filters the geocoder's answer by radius and does not
        // steer the search, unlike AMap, which searches around the bound's centre.
        if (asked.keyword != null && !asked.keyword.isEmpty()) {
            DeviceGeocoder.named(context, asked.keyword, asked.pageSize, answer);
        } else if (near != null) {
            DeviceGeocoder.at(context, near.center.getLatitude(), near.center.getLongitude(), asked.pageSize, answer);
        } else {
            DeviceGeocoder.answer(answer, null);
        }
    }

    private static ArrayList<PoiItem> pois(List<Address> places, final SearchBound near) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (Address place : places) {
            if (!place.hasLatitude() || !place.hasLongitude()) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(place.getLatitude(), place.getLongitude());
            if (near != null && metres(near.center, point) > near.radius) {
                continue;
            }
            String line = place.getAddressLine(0);
            String name = place.getFeatureName() != null ? place.getFeatureName() : line;
            // The id is the place's index in this list ("0", "1", …), not an AMap id; ids are
            // given before the distance sort, so after it they need not run in order.
            pois.add(new PoiItem(String.valueOf(pois.size()), point, name, line));
        }
        if (near != null && near.distanceSort) {
            Collections.sort(pois, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Float.compare(metres(near.center, a.getLatLonPoint()), metres(near.center, b.getLatLonPoint()));
                }
            });
        }
        return pois;
    }

    private static float metres(LatLonPoint from, LatLonPoint to) {
        float[] result = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }
}
