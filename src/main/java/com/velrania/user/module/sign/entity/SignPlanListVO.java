/*
 * Serializable plan grouping: an id, a name and a list of SignPlanVO entries.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @描述: 签到计划
 */

public class SignPlanListVO implements Serializable {

    private String planId;
    private String planName;
    /**
     * The setter stores and the getter returns the same list reference, so callers share it; it
     * stays null until set.
     */
    private List<SignPlanVO> dateList;

    public List<SignPlanVO> getDateList() {
        return dateList;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setDateList(List<SignPlanVO> dateList) {
        this.dateList = dateList;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }
}
