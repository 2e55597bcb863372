/*
 * Carries only an int event type. Its single declared code, 1, is the same as AuthSchoolEvent's,
 * so only the class tells the two apart.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class AuthWorkEvent implements Serializable {
    public static final int EVENT_TYPE_ChANGE = 1; // 变化 ==>老师核对

    private int event_type;

    public AuthWorkEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
