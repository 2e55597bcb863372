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

    public Endpoint find(String path) {
        return endpoints.get(path);
    }

    public Map<String, Endpoint> all() {
        return Collections.unmodifiableMap(endpoints);
    }
}
