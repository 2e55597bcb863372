package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu map's MapStatusUpdate: a change to the map's status.
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
