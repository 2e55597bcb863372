/*
 * Serializable wrapper of a single string id, with a getter and setter; it is null until set.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;

/**
 * The order that placing an order made: its id, which the payment page and the order detail are
 * opened with.
 */
public class InsOrderPayResultVO implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
