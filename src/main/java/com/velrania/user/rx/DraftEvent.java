/*
 * Serializable event with one int type field and one declared code, 1. setEvent_type can change
 * the value after construction, so a reader gets whatever was set last.
 */
package com.velrania.user.rx;

import java.io.Serializable;

/**
 * RxBus ==>草稿变化
 */

public class DraftEvent implements Serializable{
    public static final int EVENT_TYPE_ChANGE = 1; // 草稿变化 ==>添加、发表、保存等

    private int event_type;

    public DraftEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
