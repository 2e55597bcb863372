/*
 * Serializable event holding one int type, with code 1 as its only declared value. The constructor
 * takes any int.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class SignEvent implements Serializable{
    public static final int EVENT_TYPE_ChANGE = 1;

    private int event_type;

    public SignEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
