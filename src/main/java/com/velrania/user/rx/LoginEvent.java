/*
 * Serializable event holding one int type, with a single declared code, 1. The constructor accepts
 * any int.
 */
package com.velrania.user.rx;

import java.io.Serializable;

/**
 * Rx==》登录
 */

public class LoginEvent implements Serializable{
    public static final int EVENT_TYPE_LOGIN = 1;

    private int event_type;

    public LoginEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
