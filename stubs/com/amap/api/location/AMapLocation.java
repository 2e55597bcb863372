package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for AMap location's AMapLocation: a position with AMap's error code and its address.
 * AMap's servers, which name the place, are not reachable here: AMapLocationClient fills the
 * address, country, province and city in from the device's geocoder (android.location.Geocoder).
 * The district code (adcode) is AMap's own and stays empty.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_CONNECTION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /** Takes the place the device's geocoder gives for this position. */
    void setPlace(Address place) {
        address = text(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null);
        country = text(place.getCountryName());
        province = text(place.getAdminArea());
        city = text(place.getLocality());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return "";
    }
}
