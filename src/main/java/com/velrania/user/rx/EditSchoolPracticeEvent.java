/*
 * Pairs an int event type with one ResumeDetailVO.SchoolPractice entry. Three codes, 1 to 3, are
 * declared, and the constructor takes the type alone.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * rxbus ==> 实践纪录更改事件
 */

public class EditSchoolPracticeEvent implements Serializable{
    public static final int EVENT_SCHOOL_PRACTICE_DATA_CHANGE = 1; // 添加实践纪录数据发生改变
    public static final int EVENT_SCHOOL_PRACTICE_DATA_ADD = 2; // 添加实践纪录数据
    public static final int EVENT_SCHOOL_PRACTICE_DATA_DELETE = 3; // 删除实践纪录数据

    /**
     * Not touched by the constructor, so it reads null until setSchoolPractice stores a record.
     * The stored reference is the sender's own object.
     */
    private ResumeDetailVO.SchoolPractice schoolPractice;
    private int event_type;

    public EditSchoolPracticeEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.SchoolPractice getSchoolPractice() {
        return schoolPractice;
    }

    public void setSchoolPractice(ResumeDetailVO.SchoolPractice schoolPractice) {
        this.schoolPractice = schoolPractice;
    }
}
