/*
 * Describes one registration plan as a serializable bean. It holds three independent flags for the
 * enrollment modes offered, a name and date range, lists of remarks and join dates, and a join
 * status. Accessors only read and write fields, with no validation.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing enforces that exactly one of hasCentralized, hasDoubleChoice and hasIndependent is true,
 * so any combination, including all false, can be set.
 */
public class RegPlanVO implements Serializable {
    /**
     * 是否有集中实习 填报模式
     */
    private boolean hasCentralized;

    /**
     * 是否有双选实习 填报模式
     */
    private boolean hasDoubleChoice;

    /**
     * 是否有独立实习 填报模式
     */
    private boolean hasIndependent;

    /**
     * Both lists start null and are stored by reference, so getPracticeRemark and getJoinDates
     * return null until set and reflect any later change to the caller's list.
     */
    private List<String> practiceRemark;

    private List<JoinDataVO> joinDates;

    /**
     * 专业填报计划id
     */
    private int id;
    /**
     * 日期名称
     */
    private String name;
    /**
     * 开始日期
     */
    private String startDate;
    /**
     * 结束日期
     */
    private String endDate;

    /**
     * A free-form String; the class defines no allowed values for it.
     */
    private String joinStatus;

    public boolean isHasCentralized() {
        return hasCentralized;
    }

    public void setHasCentralized(boolean hasCentralized) {
        this.hasCentralized = hasCentralized;
    }

    public boolean isHasDoubleChoice() {
        return hasDoubleChoice;
    }

    public void setHasDoubleChoice(boolean hasDoubleChoice) {
        this.hasDoubleChoice = hasDoubleChoice;
    }

    public boolean isHasIndependent() {
        return hasIndependent;
    }

    public void setHasIndependent(boolean hasIndependent) {
        this.hasIndependent = hasIndependent;
    }

    public List<String> getPracticeRemark() {
        return practiceRemark;
    }

    public void setPracticeRemark(List<String> practiceRemark) {
        this.practiceRemark = practiceRemark;
    }

    public List<JoinDataVO> getJoinDates() {
        return joinDates;
    }

    public void setJoinDates(List<JoinDataVO> joinDates) {
        this.joinDates = joinDates;
    }

    public int getId() {
        return id;
    }

    /**
     * id is a primitive int, so a fresh bean reports 0 rather than null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }
}
