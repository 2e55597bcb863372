/*
 * Serializable holder for one int event type. The constructor stores whatever int it gets, and 1
 * is the only code declared.
 */
package com.velrania.user.rx;

import java.io.Serializable;

/**
 * RxBus ==>在校成绩变化
 */

public class AuthSchoolEvent implements Serializable{
    public static final int EVENT_TYPE_ChANGE = 1; // 变化 ==>老师核对

    private int event_type;

    public AuthSchoolEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
