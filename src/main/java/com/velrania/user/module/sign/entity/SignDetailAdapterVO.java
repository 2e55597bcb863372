/*
 * A plain row holder filled through setters. No field depends on another, so a row's tag, time,
 * address and status are whatever the caller last set.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

/**
 * One row of the day's sign list: tag "上" (sign-in) or "下" (sign-out), time, address, status
 * (0 normal, 1 field, 9 missing) and the reported reason.
 */
public class SignDetailAdapterVO implements Serializable {

    private String tag;
    private String time;
    private String address;
    /**
     * The status is spelled statue throughout. An unset value reads 0, which is the normal status,
     * so a row built without one counts as normal.
     */
    private int statue;
    private String reason;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
