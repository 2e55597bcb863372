/*
 * Holds one int event type. Two codes are declared, 1 and 2, and the constructor does not check
 * the value against them.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class MarkingEvent implements Serializable {
    public static final int EVENT_MARKING = 1;
    public static final int EVENT_EDIT = 2;


    private int event_type;

    public MarkingEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
