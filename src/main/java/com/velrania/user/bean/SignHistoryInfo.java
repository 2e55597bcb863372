/*
 * Flat serializable record of one punch-in: four strings and an int state, each reached only
 * through an unchecked getter and setter pair. It is the element type of the history list in
 * SignHistoryList.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class SignHistoryInfo implements Serializable {
    private String punch_in_time;
    private String punch_in_address;
    /**
     * Defaults to 0 when never set. The int values it may take are not checked or named here.
     */
    private int punch_in_state;
    private String punch_in_reason;
    private String punch_in_week;

    public String getPunch_in_time() {
        return punch_in_time;
    }

    public void setPunch_in_time(String punch_in_time) {
        this.punch_in_time = punch_in_time;
    }

    public String getPunch_in_address() {
        return punch_in_address;
    }

    public void setPunch_in_address(String punch_in_address) {
        this.punch_in_address = punch_in_address;
    }

    public int getPunch_in_state() {
        return punch_in_state;
    }

    public void setPunch_in_state(int punch_in_state) {
        this.punch_in_state = punch_in_state;
    }

    public String getPunch_in_reason() {
        return punch_in_reason;
    }

    public void setPunch_in_reason(String punch_in_reason) {
        this.punch_in_reason = punch_in_reason;
    }

    public String getPunch_in_week() {
        return punch_in_week;
    }

    public void setPunch_in_week(String punch_in_week) {
        this.punch_in_week = punch_in_week;
    }
}
