/*
 * Carries the details of one independent practice plan together with what has already been filled
 * in, as a serializable bean. Most accessors simply read or write their field. The exceptions are
 * getPracticeTypeId and getSignUpId, which turn a null Long into 0L, so callers never receive null
 * for those two. Other object fields, including the Boolean needEnterprisePost and the teachers
 * list, read null until set.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 实习计划，独立实习 + 已填写的详情
 */
public class ProIndependentDetailVO implements Serializable{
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

    // 独立实习是否要求岗位  true表示一定需要，false表示不一定需要
    private Boolean needEnterprisePost;

    // 教师指定
    private List<AdvisorVO> teachers;
    // 实习目标
    private String objective;

    // 实习类型
    private Long practiceTypeId;
    /**
     * Kept beside practiceTypeId but never derived from it, so setting one leaves the other
     * unchanged.
     */
    private String practiceTypeName;

    private boolean inOtherForm;

    private String status;

    // 是否需要安全协议书
    private boolean needSafeBook;
    /**
     * Free text set independently of needSafeBook, so a description may be present while the flag
     * is false.
     */
    private String bookDesc;

    private boolean needStudentUpload;

    // 是否已上传附件
    private boolean hasFile;

    // 是否有岗位定岗阶段
    private boolean hasPostAudit;
    /**
     * Dates are kept as plain Strings: no format is parsed or checked, and nothing makes
     * postStartDate precede postEndDate or fall between startDate and endDate.
     */
    private String postStartDate;
    private String postEndDate;

    // 实习阶段开始和结束日期
    private String startDate;
    private String endDate;

    /**
     * Stored as Long so that null can mean unset, though getSignUpId hides that by reporting 0L.
     */
    private Long signUpId;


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
     * Returns the boxed value as is, which gives three states: true, false, or null when never
     * set. Unboxing the result straight into a boolean throws NullPointerException on that null.
     */
    public Boolean getNeedEnterprisePost() {
        return needEnterprisePost;
    }

    public void setNeedEnterprisePost(Boolean needEnterprisePost) {
        this.needEnterprisePost = needEnterprisePost;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }

    /**
     * A null id reads as 0L. For example, a bean built with no setPracticeTypeId call reports 0,
     * so a caller cannot tell an unset type from an id that really is 0.
     */
    public Long getPracticeTypeId() {
        if (practiceTypeId == null)
            return 0L;
        return practiceTypeId;
    }

    public void setPracticeTypeId(Long practiceTypeId) {
        this.practiceTypeId = practiceTypeId;
    }

    public String getPracticeTypeName() {
        return practiceTypeName;
    }

    public void setPracticeTypeName(String practiceTypeName) {
        this.practiceTypeName = practiceTypeName;
    }

    public boolean isInOtherForm() {
        return inOtherForm;
    }

    public void setInOtherForm(boolean inOtherForm) {
        this.inOtherForm = inOtherForm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isNeedSafeBook() {
        return needSafeBook;
    }

    public void setNeedSafeBook(boolean needSafeBook) {
        this.needSafeBook = needSafeBook;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public boolean isNeedStudentUpload() {
        return needStudentUpload;
    }

    public void setNeedStudentUpload(boolean needStudentUpload) {
        this.needStudentUpload = needStudentUpload;
    }

    public boolean isHasFile() {
        return hasFile;
    }

    public void setHasFile(boolean hasFile) {
        this.hasFile = hasFile;
    }

    public boolean isHasPostAudit() {
        return hasPostAudit;
    }

    public void setHasPostAudit(boolean hasPostAudit) {
        this.hasPostAudit = hasPostAudit;
    }

    public String getPostStartDate() {
        return postStartDate;
    }

    public void setPostStartDate(String postStartDate) {
        this.postStartDate = postStartDate;
    }

    public String getPostEndDate() {
        return postEndDate;
    }

    public void setPostEndDate(String postEndDate) {
        this.postEndDate = postEndDate;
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
     * Follows the same null-to-0L rule as getPracticeTypeId: setSignUpId(null) followed by
     * getSignUpId() returns 0L, while the field itself stays null.
     */
    public Long getSignUpId() {
        if (signUpId == null)
            return 0L;
        return signUpId;
    }

    public void setSignUpId(Long signUpId) {
        this.signUpId = signUpId;
    }

    public List<AdvisorVO> getTeachers() {
        return teachers;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list are visible
     * through getTeachers.
     */
    public void setTeachers(List<AdvisorVO> teachers) {
        this.teachers = teachers;
    }
}
