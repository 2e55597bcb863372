package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's RegeocodeResult: the answer to a RegeocodeQuery.
 */
public class RegeocodeResult {

    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
