/*
 * Carries an int event type and a list of Id8NameVO selections. Three codes are declared, 1 to 3,
 * and the list is set apart from the constructor.
 */
package com.velrania.user.rx;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * rxBus ==>求职意向数据改变事件
 */

public class EditJobIntentionEvent implements Serializable{
    public static final int EVENT_JOB_EXPECTANCY_DATA_CHANGE = 1; //期望职业数据改变
    public static final int EVENT_JOB_APPLIED_DATA_CHANGE = 2; // 期望行业数据改变
    public static final int EVENT_WORK_PLACE_DATA_CHANGE = 3; // 期望工作地点数据改变

    private int event_type;
    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through this event. It is null until set.
     */
    private ArrayList<Id8NameVO> selectedData;

    public EditJobIntentionEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ArrayList<Id8NameVO> getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(ArrayList<Id8NameVO> selectedData) {
        this.selectedData = selectedData;
    }
}
