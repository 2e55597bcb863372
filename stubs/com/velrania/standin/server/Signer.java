package com.velrania.standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Part of the stand-in for the app's backend: the signature of an answer, sent in the appSign
 * header, that the app's CustomInterceptor checks before it trusts a success. The backend and the
 * app share the app id and secret (the app reads them from its assets' config.properties,
 * STUDENT_APPID and STUDENT_SECRET; the stand-in from its data file's "app"). The signature is
 * that of the request parameters with the single parameter json=&lt;the body&gt;: the MD5 of the app
 * id, "json=", the body and the secret, in upper-case hex.
 */
public final class Signer {

    private final String appId;
    private final String secret;

    Signer(JsonObject app) {
        this.appId = Json.str(app, "appId", "");
        this.secret = Json.str(app, "secret", "");
    }

    public String sign(String body) {
        String text = appId + "json=" + body + secret;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) {
                s.append(String.format("%02X", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
