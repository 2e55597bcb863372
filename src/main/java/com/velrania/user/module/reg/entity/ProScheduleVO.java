/*
 * Serializable holder for one period inside ProCentralizedDetailVO's time plan: its id, name,
 * dates as text, the post and company, and the student's consent status. Dates are not parsed, and
 * nothing checks consentStatus.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

/**
 * One period of a project's time plan (时间安排) and the post for it. consentStatus: 0 no consent
 * asked, 1 waiting for the student's consent, 2 agreed.
 */
public class ProScheduleVO implements Serializable {

    // 时间段id
    private Long id;
    // 时间段名称
    private String dateName;
    // 开始日期
    private String startDate;
    // 结束日期
    private String endDate;
    // 岗位名称
    private String postName;
    // 企业名称
    private String enterprise;
    // 学生同意状态
    private int consentStatus;

    /**
     * Long, so a missing id stays null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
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

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    /**
     * A primitive int, so a missing status reads as 0, the "no consent asked" value. Any number
     * outside 0 to 2 is kept as it comes.
     */
    public int getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }
}
