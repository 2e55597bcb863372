/*
 * Pairs an int event type with one ResumeDetailVO.ProjectExperience entry. Three codes, 1 to 3,
 * are declared, and the constructor accepts any int.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * rxbus ==> 实践项目数据更改事件
 */

public class EditProjectExpEvent implements Serializable{
    public static final int EVENT_PROJECT_EXP_DATA_CHANGE = 1; // 实践项目数据发生改变
    public static final int EVENT_PROJECT_EXP_DATA_ADD = 2; // 添加实践项目数据
    public static final int EVENT_PROJECT_EXP_DATA_DELETE = 3; // 删除实践项目数据

    /**
     * Stays null until setProjectExp is called. The getter returns the same object the sender
     * stored, so edits to it are shared.
     */
    private ResumeDetailVO.ProjectExperience projectExp;
    private int event_type;

    public EditProjectExpEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.ProjectExperience getProjectExp() {
        return projectExp;
    }

    public void setProjectExp(ResumeDetailVO.ProjectExperience projectExp) {
        this.projectExp = projectExp;
    }
}
