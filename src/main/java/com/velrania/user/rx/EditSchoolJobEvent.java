/*
 * Pairs an int event type with one ResumeDetailVO.SchoolJobs entry. Codes 1 to 3 are declared, and
 * the constructor takes any int unchecked.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * rxbus ==> 校园记录数据更改事件
 */

public class EditSchoolJobEvent implements Serializable{
    public static final int EVENT_SCHOOL_JOB_DATA_CHANGE = 1; // 校园纪录数据发生改变
    public static final int EVENT_SCHOOL_JOB_DATA_ADD = 2; // 添加校园纪录数据
    public static final int EVENT_SCHOOL_JOB_DATA_DELETE = 3; // 删除校园纪录数据

    /**
     * Null until setSchoolJobs is called, since the constructor takes only the type. The reference
     * is kept as given, not copied.
     */
    private ResumeDetailVO.SchoolJobs schoolJobs;
    private int event_type;

    public EditSchoolJobEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.SchoolJobs getSchoolJobs() {
        return schoolJobs;
    }

    public void setSchoolJobs(ResumeDetailVO.SchoolJobs schoolJobs) {
        this.schoolJobs = schoolJobs;
    }
}
