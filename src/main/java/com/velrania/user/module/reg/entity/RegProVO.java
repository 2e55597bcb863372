/*
 * Serializable holder for one row of a plan's project list, the form in which getProjects parses
 * each item. Being Serializable is what lets BaseProDetailPresenter read it back from the Intent.
 * Its id is the projectId that the rule and detail requests send.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * One practice project of a registration plan (independent, centralized or double choice), as
 * the plan's project lists show it; its detail screen receives it under the "DATA" extra.
 */
public class RegProVO implements Serializable {

    // 项目id
    private Long id;
    // 项目名称
    private String name;
    // 申请单状态
    private String status;
    // 开始日期
    private String startDate;
    // 结束日期
    private String endDate;
    // 是否还有其他时间段
    private boolean moreDate;
    // 是否已参与其他实习形式
    private boolean inOtherForm;

    /**
     * BaseProDetailPresenter.load reads this as the projectId, so a null id would go out as the
     * text "null".
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Both primitive booleans default to false when the answer leaves them out.
     */
    public boolean isMoreDate() {
        return moreDate;
    }

    public void setMoreDate(boolean moreDate) {
        this.moreDate = moreDate;
    }

    public boolean isInOtherForm() {
        return inOtherForm;
    }

    public void setInOtherForm(boolean inOtherForm) {
        this.inOtherForm = inOtherForm;
    }
}
