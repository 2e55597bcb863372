package com.velrania.standin.server;

/**
 * Part of the stand-in for the app's backend: what answers one path.
 */
public interface Endpoint {

    Reply handle(Call call) throws Exception;
}
