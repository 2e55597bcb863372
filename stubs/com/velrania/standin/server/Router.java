package com.velrania.standin.server;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's backend: the endpoints by path. A path is written as
 * ServerUrls writes it after the base URL, e.g. "user/login/ByStudentNew.action".
 */
public final class Router {

    private final Map<String, Endpoint> endpoints = new TreeMap<>();

    /** Registers the endpoint for the path; a path registered twice is a mistake and fails. */
    public Router on(String path, Endpoint endpoint) {
        String p = path.trim();
        if (endpoints.containsKey(p)) {
            throw new IllegalStateException("stand-in: two endpoints for " + p);
        }
        endpoints.put(p, endpoint);
        return this;
    }

    /** The endpoint of the path, else the one of its first segment and "/*" (a bucket's, for each key in it). */
    public Endpoint find(String path) {
        Endpoint endpoint = endpoints.get(path);
        int slash = path.indexOf('/');
        return endpoint != null || slash < 0 ? endpoint : endpoints.get(path.substring(0, slash) + "/*");
    }

    public Map<String, Endpoint> all() {
        return Collections.unmodifiableMap(endpoints);
    }
}
