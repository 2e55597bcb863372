/*
 * Pairs an int event type with one ResumeDetailVO.EducationExperience entry. Three codes are
 * declared, 1 to 3, and the constructor takes any int without checking it against them.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * rxBus ==> 校园经历数据改变事件
 */

public class EditEducationExpEvent implements Serializable{
    public static final int EVENT_EDUCATION_EXP_DATA_CHANGE = 1; // 添加校园经历数据发生改变
    public static final int EVENT_EDUCATION_EXP_DATA_ADD = 2; // 添加校园经历数据
    public static final int EVENT_EDUCATION_EXP_DATA_DELETE = 3; // 删除校园经历数据

    /**
     * Null until setEducationExp is called, because the constructor takes only the type code. The
     * setter keeps the reference it is given.
     */
    private ResumeDetailVO.EducationExperience educationExp;
    private int event_type;

    public EditEducationExpEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.EducationExperience getEducationExp() {
        return educationExp;
    }

    public void setEducationExp(ResumeDetailVO.EducationExperience educationExp) {
        this.educationExp = educationExp;
    }
}
