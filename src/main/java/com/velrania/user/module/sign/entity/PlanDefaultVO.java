/*
 * Serializable holder for one plan's display data: a date range, names, ids, a plan-type string
 * and two flags. All of it goes through plain getters and setters, with no validation or parsing.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

public class PlanDefaultVO implements Serializable {
    /**
     * Dates are kept as strings exactly as set, and no ordering between startDate and endDate is
     * checked.
     */
    private String dateName;
    private String startDate;
    private String endDate;
    private String planName;
    private String projectName;
    private String moduleName;
    /**
     * A plain string; this class defines no fixed set of values for it.
     */
    private String noSignPlanType;
    private String planId;
    /**
     * Both ids are opaque strings stored as given.
     */
    private String traineeId;
    /**
     * Both boolean flags default to false until set.
     */
    private boolean finish;//是否完成
    private boolean reading;//是否已阅


    public String getDateName() {
        return dateName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getNoSignPlanType() {
        return noSignPlanType;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTraineeId() {
        return traineeId;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isReading() {
        return reading;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNoSignPlanType(String noSignPlanType) {
        this.noSignPlanType = noSignPlanType;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
    }

}
