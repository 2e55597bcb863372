/*
 * Serializable pair of an int location state and an address string, with plain getters and
 * setters.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

public class LocaitonState8Address implements Serializable {
    /**
     * Defaults to 0 until set.
     */
    private int locaitonState;

    private String address;

    public String getAddress() {
        return address;
    }

    public int getLocaitonState() {
        return locaitonState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocaitonState(int locaitonState) {
        this.locaitonState = locaitonState;
    }
}
