package com.amap.api.services.core;

/**
 * Stand-in for AMap search's AMapException codes.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The search server's host could not be reached. */
    public static final int CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION = 1804;
}
