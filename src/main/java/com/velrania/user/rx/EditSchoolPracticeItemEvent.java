/*
 * Signals with one int code and no payload, with only code 1 declared. EditSchoolPracticeEvent, by
 * contrast, also carries the practice record.
 */
package com.velrania.user.rx;

import java.io.Serializable;

/**
 * rxBus ==> 见习item修改事件
 */

public class EditSchoolPracticeItemEvent implements Serializable {
    public static final int EVENT_SCHOOL_PRACTICE_DATA_CHANGE = 1;
    private int event_type;

    public EditSchoolPracticeItemEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

}
