/*
 * Carries an int event type and a user id string, both given to the constructor. Two codes are
 * declared, 1 and 2, and neither value is checked.
 */
package com.velrania.user.rx;

import java.io.Serializable;

public class LaBlackEvent implements Serializable {
    public static final int EVENT_LA_BLACK = 1; // 设置
    public static final int EVENT_CHANCE_BLACK = 2; // 取消

    private int event_type;
    /**
     * Stored exactly as passed; a null or empty id is kept as it is.
     */
    private String uid; // 用户id

    public LaBlackEvent(int event_type, String uid) {
        this.event_type = event_type;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
