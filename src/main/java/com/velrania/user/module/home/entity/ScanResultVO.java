/*
 * Mutable bean of the two Strings read from a scanned code, code and key, with plain getters and
 * setters and no checks.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * What a web login QR code holds (its JSON text): the login request's code and key. The scanner
 * hands it on to the confirm screen under the "DATA" extra, so it is Serializable.
 */
public class ScanResultVO implements Serializable {

    private String code;
    private String key;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
