/*
 * Holds one job posting's data as plain get/set fields: identity, salary, location, employer,
 * rating values and a dorm flag. Nothing is computed or checked, so every value reads back exactly
 * as set.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class DeliveryInductionVO implements Serializable{
    /**
     * An int with no range check.
     */
    private int emergencyDegree; // 紧急程度
    /**
     * score is a float and evaluate an int; neither is range-checked.
     */
    private float score; // 综合评分
    private int evaluate; // 评价
    /**
     * Both id and postId are strings here, whereas DeliveryInterviewVO stores id and enterpriseId
     * as int, so code copying between the two must convert.
     */
    private String id; // 岗位id
    private String postId;
    private String logoUrl;
    private String name; // 岗位名称
    /**
     * Salary bounds are kept as text, so comparing or summing them needs parsing first, and the
     * lower bound is not checked against the upper.
     */
    private String upperSalary; // 岗位工资上限
    private String floorSalary; // 岗位工资下限
    /**
     * daySalary is a separate text field with no link to the bounds above; salaryType is an int
     * stored as given.
     */
    private String daySalary;
    private int salaryType; // 工资类型
    private String location; // 区域，岗位地点
    private String enterpriseName; // 企业名称
    private String enterpriseId; // 企业id
    private String nature; // 岗位属性
    /**
     * The creation time is text with no parsing or format check.
     */
    private String createTime; // 创建时间
    /**
     * An int, not a boolean; the accepted values are not fixed here.
     */
    private int hasDorm; // 是否提供企业宿舍

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public float getScore() {
        return score;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getUpperSalary() {
        return upperSalary;
    }

    public String getFloorSalary() {
        return floorSalary;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public String getLocation() {
        return location;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getNature() {
        return nature;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHasDorm() {
        return hasDorm;
    }

    public void setEmergencyDegree(int emergencyDegree) {
        this.emergencyDegree = emergencyDegree;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpperSalary(String upperSalary) {
        this.upperSalary = upperSalary;
    }

    public void setFloorSalary(String floorSalary) {
        this.floorSalary = floorSalary;
    }

    public void setDaySalary(String daySalary) {
        this.daySalary = daySalary;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasDorm(int hasDorm) {
        this.hasDorm = hasDorm;
    }
}
