package com.velrania.standin.server;

/**
 * Part of the stand-in for the app's backend: the endpoints of one area of the app, registered by
 * path. Each area is a class of its own in the area package, listed once in Areas.
 */
public interface Area {

    void register(Router router);
}
