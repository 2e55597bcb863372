/*
 * Carries one job post and its company as flat properties, each with a getter and setter and no
 * logic. Identity comes from postId and enterpriseId, and display text from name, title, remark
 * and the company fields. The salary comes from salaryType plus three amounts held as strings.
 * Nothing relates the fields to one another, so any combination the setters receive is kept as
 * given.
 */
package com.velrania.user.module.msg.entity;

import java.io.Serializable;

/**
 * A recruitment (job post) message: the post, its company, salary and the user's application state.
 */
public class RecruitVO implements Serializable {

    private String postId;
    private String enterpriseId;
    private String name;
    private String title;
    private String remark;
    private String createTime;
    private String enterpriseName;
    private String industry;
    private String scale;
    private String location;
    /**
     * Boxed, so null means not set. Callers must check for null before comparing it with an int or
     * unboxing it.
     */
    private Integer type;
    /**
     * Primitive, unlike type and applyed, so it is 0 rather than null when never set. A 0 here
     * cannot be told apart from an unset value.
     */
    private int salaryType;
    /**
     * The three amounts are text, not numbers, so any format, including empty, is stored as is. A
     * caller must parse them before comparing floorSalary with upperSalary.
     */
    private String daySalary;
    private String floorSalary;
    private String upperSalary;
    /**
     * Boxed like type, so it can be null as well as any number. Unboxing a null value throws
     * NullPointerException.
     */
    private Integer applyed;
    /**
     * Stored and returned unchanged; nothing here builds or checks it.
     */
    private String xcxSessionPath;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public void setDaySalary(String daySalary) {
        this.daySalary = daySalary;
    }

    public String getFloorSalary() {
        return floorSalary;
    }

    public void setFloorSalary(String floorSalary) {
        this.floorSalary = floorSalary;
    }

    public String getUpperSalary() {
        return upperSalary;
    }

    public void setUpperSalary(String upperSalary) {
        this.upperSalary = upperSalary;
    }

    public Integer getApplyed() {
        return applyed;
    }

    public void setApplyed(Integer applyed) {
        this.applyed = applyed;
    }

    public String getXcxSessionPath() {
        return xcxSessionPath;
    }

    public void setXcxSessionPath(String xcxSessionPath) {
        this.xcxSessionPath = xcxSessionPath;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
