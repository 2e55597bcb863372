package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener: told of each location fix.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
