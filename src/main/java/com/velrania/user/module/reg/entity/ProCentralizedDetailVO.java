/*
 * Serializable holder that getCentralizedDetail fills from the project-info answer. It holds the
 * project's texts, whether the student must consent, the list of periods with their posts, and
 * whether the student is already in another practice form. Text fields stay null when the answer
 * leaves them out, while the two booleans fall back to false.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a centralized practice project (集中实习项目).
 */
public class ProCentralizedDetailVO implements Serializable {

    // 项目名称
    private String projectName;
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
    // 是否需要学生同意参与
    private boolean needStudentConsent;
    // 时间安排
    private List<ProScheduleVO> projectDatePostDetailVOs;
    // 是否已参与其他实习形式
    private boolean inOtherForm;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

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
     * A primitive boolean, so an answer without this field reads as false, the same as an explicit
     * false.
     */
    public boolean isNeedStudentConsent() {
        return needStudentConsent;
    }

    public void setNeedStudentConsent(boolean needStudentConsent) {
        this.needStudentConsent = needStudentConsent;
    }

    /**
     * Returns the list of periods itself, not a copy; each ProScheduleVO carries its own
     * consentStatus. It is null when the answer has no such field.
     */
    public List<ProScheduleVO> getProjectDatePostDetailVOs() {
        return projectDatePostDetailVOs;
    }

    public void setProjectDatePostDetailVOs(List<ProScheduleVO> projectDatePostDetailVOs) {
        this.projectDatePostDetailVOs = projectDatePostDetailVOs;
    }

    /**
     * Follows the same false-by-default rule as needStudentConsent. RegProVO carries a flag of the
     * same name for the list row.
     */
    public boolean isInOtherForm() {
        return inOtherForm;
    }

    public void setInOtherForm(boolean inOtherForm) {
        this.inOtherForm = inOtherForm;
    }
}
