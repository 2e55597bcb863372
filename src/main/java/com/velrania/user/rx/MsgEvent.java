/*
 * Carries only an int event type, with 1 as its sole declared code. The value can be replaced
 * after construction.
 */
package com.velrania.user.rx;

import java.io.Serializable;

/**
 * 消息变化
 */

public class MsgEvent implements Serializable{
    public static final int EVENT_TYPE_ChANGE = 1; // 消息变化

    private int event_type;

    public MsgEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
