/*
 * Serializable event that carries only an int type. The type can be changed after construction
 * through setEventType.
 */
package com.velrania.user.base.bean;

import java.io.Serializable;

/**
 * Base of the events posted on the RxBus: the event type tells the receiver what happened.
 */
public class XybRxBean implements Serializable {
    protected int eventType;

    public XybRxBean(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
