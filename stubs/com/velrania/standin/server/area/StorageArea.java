/*
 * Keeps each uploaded object's bytes and Content-Type in two in-memory maps keyed by the request
 * path. Unlike real OSS, nothing survives a restart, and every request header other than
 * Content-Type is dropped.
 */
package com.velrania.standin.server.area;

import com.velrania.standin.server.Area;
import com.velrania.standin.server.Call;
import com.velrania.standin.server.Reply;
import com.velrania.standin.server.Router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's backend: the picture storage (the OSS bucket of the app's
 * assets/config.properties), which the app's OssManager reaches on this server's address with
 * path-style requests. A PUT of bucket/key keeps the body in memory; a GET of the same address
 * (the public address that OssManager gives for the key) answers its bytes. No signature check.
 */
public class StorageArea implements Area {

    /** OSS_BUCKET of the app's config.properties. */
    public static final String BUCKET = "velrania-user";

    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        router.on(BUCKET + "/*", this::object);
    }

    private Reply object(Call call) {
        String key = call.path();
        if ("PUT".equals(call.method())) {
            objects.put(key, call.bytes());
            types.put(key, call.header("Content-Type") == null ? "application/octet-stream" : call.header("Content-Type"));
            return Reply.bytes("text/plain", new byte[0]);
        }
        byte[] bytes = objects.get(key);
        return bytes == null ? Reply.notFound(key) : Reply.bytes(types.get(key), bytes);
    }
}
