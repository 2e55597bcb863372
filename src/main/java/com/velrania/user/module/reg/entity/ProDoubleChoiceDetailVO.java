/*
 * Carries the details of one double-choice practice application as a serializable bean, with a
 * getter and setter per field and no logic beyond plain assignment. The primitive boolean and int
 * fields read false and 0 on a fresh instance, while the String, Long and List fields read null
 * until set. The advisor and schedule lists are stored and returned as the same references the
 * caller passed, so a change made through either side is seen by the bean.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and mutable, and the class keeps no rule linking them; for example
 * acceptNum may hold any int, negative included, whatever needAudit says.
 */
public class ProDoubleChoiceDetailVO implements Serializable{
    // 实习方式
    private String practiceMode;
    // 实习目的
    private String practicePurpose;
    // 实习内容
    private String practiceContent;
    // 实习要求
    private String practiceRequirement;
    // 其他要求
    private String otherRequirement;
    // 申请单ID
    private Long signUpId;
    // 项目名称
    private String projectName;
    // 是否需要题目审核
    private boolean needAudit;
    // 研究课题名额
    private int acceptNum;
    // 教师
    private List<AdvisorVO> advisors;
    // 选择企业实习岗位信息
    private boolean needPracticeEnterprise;
    // 时间安排
    private List<ProScheduleVO> projectDatePostDetailVOs;
    // 实习说明
    private String practiceDescript;
    // 申请单状态
    private String status;
    // 本次专业填表计划中是否有独立实习
    private boolean inOtherForm;
    // 是否已上传附件
    private boolean hasFile;

    public String getPracticeMode() {
        return practiceMode;
    }

    public void setPracticeMode(String practiceMode) {
        this.practiceMode = practiceMode;
    }

    public String getPracticePurpose() {
        return practicePurpose;
    }

    public void setPracticePurpose(String practicePurpose) {
        this.practicePurpose = practicePurpose;
    }

    public String getPracticeContent() {
        return practiceContent;
    }

    public void setPracticeContent(String practiceContent) {
        this.practiceContent = practiceContent;
    }

    public String getPracticeRequirement() {
        return practiceRequirement;
    }

    public void setPracticeRequirement(String practiceRequirement) {
        this.practiceRequirement = practiceRequirement;
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    /**
     * Returns the stored Long as is, so an unset id comes back as null, unlike
     * ProIndependentDetailVO.getSignUpId, which turns null into 0L.
     */
    public Long getSignUpId() {
        return signUpId;
    }

    public void setSignUpId(Long signUpId) {
        this.signUpId = signUpId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isNeedAudit() {
        return needAudit;
    }

    public void setNeedAudit(boolean needAudit) {
        this.needAudit = needAudit;
    }

    public int getAcceptNum() {
        return acceptNum;
    }

    /**
     * Takes a primitive int, so a caller cannot clear the quota back to an unset state, and a
     * fresh bean reports 0.
     */
    public void setAcceptNum(int acceptNum) {
        this.acceptNum = acceptNum;
    }

    public List<AdvisorVO> getAdvisors() {
        return advisors;
    }

    /**
     * Keeps the passed list itself, not a copy: a later add on the caller's list shows up through
     * getAdvisors, and passing null makes the getter return null.
     */
    public void setAdvisors(List<AdvisorVO> advisors) {
        this.advisors = advisors;
    }

    public boolean isNeedPracticeEnterprise() {
        return needPracticeEnterprise;
    }

    public void setNeedPracticeEnterprise(boolean needPracticeEnterprise) {
        this.needPracticeEnterprise = needPracticeEnterprise;
    }

    public List<ProScheduleVO> getProjectDatePostDetailVOs() {
        return projectDatePostDetailVOs;
    }

    /**
     * The same reference-keeping rule as setAdvisors applies to this ProScheduleVO list.
     */
    public void setProjectDatePostDetailVOs(List<ProScheduleVO> projectDatePostDetailVOs) {
        this.projectDatePostDetailVOs = projectDatePostDetailVOs;
    }

    public String getPracticeDescript() {
        return practiceDescript;
    }

    public void setPracticeDescript(String practiceDescript) {
        this.practiceDescript = practiceDescript;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isInOtherForm() {
        return inOtherForm;
    }

    public void setInOtherForm(boolean inOtherForm) {
        this.inOtherForm = inOtherForm;
    }

    public boolean isHasFile() {
        return hasFile;
    }

    public void setHasFile(boolean hasFile) {
        this.hasFile = hasFile;
    }

}
