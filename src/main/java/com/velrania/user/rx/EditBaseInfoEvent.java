/*
 * Carries an int event type plus an optional profession record from SystemProfessionListVO. Only
 * the type is given to the constructor.
 */
package com.velrania.user.rx;

import com.velrania.user.module.resume.entity.SystemProfessionListVO;

import java.io.Serializable;

/**
 * rxBus ==> 编辑基础信息事件
 */

public class EditBaseInfoEvent implements Serializable {
    public static final int EVENT_PROFESSION_DATA_CHANGE = 1; // 专业发生变化时
    /**
     * The constructor does not set this, so it stays null until setSystemProfessionInfo is called.
     * A reader of a code-1 event gets null unless the sender set it first.
     */
    private SystemProfessionListVO.SystemProfessionInfo systemProfessionInfo;
    private int event_type;

    public EditBaseInfoEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public SystemProfessionListVO.SystemProfessionInfo getSystemProfessionInfo() {
        return systemProfessionInfo;
    }

    public void setSystemProfessionInfo(SystemProfessionListVO.SystemProfessionInfo systemProfessionInfo) {
        this.systemProfessionInfo = systemProfessionInfo;
    }
}
