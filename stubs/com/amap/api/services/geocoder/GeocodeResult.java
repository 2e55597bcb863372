package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search's GeocodeResult: the answer to an address-to-point query.
 */
public class GeocodeResult {
}
