/*
 * Serializable pair of key and value strings, each with a getter and setter; nothing here checks
 * either for null or empty.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class SaveAppStorage implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
