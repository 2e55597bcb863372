/*
 * Holds one int event type. Two codes are declared, 1 and 2, but the constructor takes any int
 * without checking it against them.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class ConstactEvent implements Serializable {
    public static final int EVENT_TYPE_ADD = 1; //添加好友
    public static final int EVENT_TYPE_DELETE = 2; // 删除好友

    private int event_type;

    public ConstactEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
