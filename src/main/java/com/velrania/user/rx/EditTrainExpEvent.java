/*
 * Pairs an int event type with one ResumeDetailVO.SkillTrain entry. Codes 1 to 3 are declared, and
 * any int is accepted.
 */
package com.velrania.user.rx;

import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.io.Serializable;

/**
 * rxbus ==> 技能培训数据更改事件
 */

public class EditTrainExpEvent implements Serializable{
    public static final int EVENT_TRAIN_EXP_DATA_CHANGE = 1; // 技能培训数据发生改变
    public static final int EVENT_TRAIN_EXP_DATA_ADD = 2; // 添加技能培训数据
    public static final int EVENT_TRAIN_EXP_DATA_DELETE = 3; // 删除技能培训数据

    /**
     * Null until setTrainExp is called, because the constructor takes only the code. The reference
     * is kept without copying.
     */
    private ResumeDetailVO.SkillTrain trainExp;
    private int event_type;

    public EditTrainExpEvent(int event_type) {
        this.event_type = event_type;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public ResumeDetailVO.SkillTrain getTrainExp() {
        return trainExp;
    }

    public void setTrainExp(ResumeDetailVO.SkillTrain trainExp) {
        this.trainExp = trainExp;
    }
}
