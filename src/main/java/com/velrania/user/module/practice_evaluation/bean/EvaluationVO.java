/*
 * Describes, for one plan, whether evaluations are due and which kinds: dates, plan and rule ids,
 * a token, a Boolean flag per evaluation kind, a student id, and the module being viewed. Every
 * field is stored and returned as given. No flag is derived from another, so callers must set each
 * one themselves.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 查看和编辑执行(任务评价)下是否有任务需要评价bean
 */
public class EvaluationVO  implements Serializable {
    
    /**
     * Dates are kept as raw strings with no parsing or format check, so comparing or ordering them
     * is left to callers.
     */
    private String startDate; // 开始日期
    private String endDate; // 结束日期
    private String planId; // 方案id
    private Boolean evaluated; // 执行(任务)评价是否填写

    private String planName; // 实习方案名称
    /**
     * Held and returned unchanged; nothing here builds or checks it.
     */
    private String token;

    /**
     * These flags are Boolean wrappers with three states: null when never set, true and false.
     * Code that unboxes one, as in if (vo.getEvaluateCompany()), throws NullPointerException on
     * null.
     */
    private Boolean evaluateCompany; // 是否需要评价岗位(单位、企业)
    private Boolean evaluateAdviser; // 是否需要评价学院和专业老师
    private Boolean evaluatePlatform; // 是否需要评价系统(多平台使用的问题)
    private Boolean evaluateCourse;
    /**
     * evaluateStudent and needEvaluateStudent are two independent fields; setting one leaves the
     * other unchanged.
     */
    private Boolean evaluateStudent; // 是否要评价学生
    /**
     * A Long that stays null until set, while moduleId below is a primitive long that reads 0 when
     * unset.
     */
    private Long studentId; // 学生id
    /**
     * A String here but a long in ProcessDataVO, so copying between them takes a parse. For
     * example, Long.parseLong("12") gives 12, and it throws NumberFormatException on null or
     * non-numeric text.
     */
    private String projectRuleId; // 考核规则id
    private Boolean needEvaluateStudent;
    private Boolean evaluateSelf; // 学生自启评价

    private String module; // 查看的模块

    private long moduleId;  // 查看的模块对应的id

    public String getEndDate() {
        return endDate;
    }

    public Boolean getEvaluateAdviser() {
        return evaluateAdviser;
    }

    public Boolean getEvaluateCompany() {
        return evaluateCompany;
    }

    public Boolean getEvaluateCourse() {
        return evaluateCourse;
    }

    public Boolean getEvaluatePlatform() {
        return evaluatePlatform;
    }

    public Boolean getEvaluateSelf() {
        return evaluateSelf;
    }

    public Boolean getEvaluateStudent() {
        return evaluateStudent;
    }

    public Boolean getEvaluated() {
        return evaluated;
    }

    public String getModule() {
        return module;
    }

    public long getModuleId() {
        return moduleId;
    }

    public Boolean getNeedEvaluateStudent() {
        return needEvaluateStudent;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getProjectRuleId() {
        return projectRuleId;
    }

    public String getStartDate() {
        return startDate;
    }

    public Long getStudentId() {
        return studentId;
    }

    public String getToken() {
        return token;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEvaluateAdviser(Boolean evaluateAdviser) {
        this.evaluateAdviser = evaluateAdviser;
    }

    public void setEvaluateCompany(Boolean evaluateCompany) {
        this.evaluateCompany = evaluateCompany;
    }

    public void setEvaluateCourse(Boolean evaluateCourse) {
        this.evaluateCourse = evaluateCourse;
    }

    public void setEvaluatePlatform(Boolean evaluatePlatform) {
        this.evaluatePlatform = evaluatePlatform;
    }

    public void setEvaluateSelf(Boolean evaluateSelf) {
        this.evaluateSelf = evaluateSelf;
    }

    public void setEvaluateStudent(Boolean evaluateStudent) {
        this.evaluateStudent = evaluateStudent;
    }

    public void setEvaluated(Boolean evaluated) {
        this.evaluated = evaluated;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setNeedEvaluateStudent(Boolean needEvaluateStudent) {
        this.needEvaluateStudent = needEvaluateStudent;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setProjectRuleId(String projectRuleId) {
        this.projectRuleId = projectRuleId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
