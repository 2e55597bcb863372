/*
 * Holds one job posting with its interview arrangements as plain get/set fields: status, the same
 * posting and employer data as DeliveryInductionVO, and six interview fields. Nothing is computed
 * or checked. Unlike DeliveryInductionVO it has no evaluate field, and its id and enterpriseId are
 * int rather than String.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class DeliveryInterviewVO implements Serializable{
    /**
     * status is free text; no set of allowed values is enforced here.
     */
    private String status; // 状态
    private int emergencyDegree; // 紧急程度
    /**
     * score is a float with no range check.
     */
    private float score; // 综合评分
    /**
     * id is a primitive int, 0 until set, while postId beside it is a String; the two are kept
     * independently.
     */
    private int id; // 岗位id
    private String postId; // 岗位id
    private String logoUrl;
    private String name; // 岗位名称
    /**
     * Salary bounds and daySalary are text; parse them before comparing, and no check keeps the
     * lower bound below the upper.
     */
    private String upperSalary; // 岗位工资上限
    private String floorSalary; // 岗位工资下限
    private String daySalary;
    private int salaryType; // 工资类型
    private String location; // 区域，岗位地点
    private String enterpriseName; // 企业名称
    /**
     * enterpriseId is an int too, so a missing value reads as 0 rather than null.
     */
    private int enterpriseId; // 企业id
    private String nature; // 岗位属性
    private String createTime; // 创建时间
    /**
     * hasDorm is an int flag read back as stored.
     */
    private int hasDorm; // 是否提供企业宿舍

    /**
     * Interview date and time are held in two separate strings; this class never combines them or
     * checks their format.
     */
    private String interviewDate; // 面试日期
    private String interviewTime; // 面试时间
    private String interviewLocation; // 面试地点
    /**
     * Contact name, phone and remark are plain text with no format or length check.
     */
    private String interviewLinkman;
    private String interviewMobile;
    private String interviewRemark;

    public String getStatus() {
        return status;
    }

    public String getInterviewDate() {
        return interviewDate;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public String getInterviewLocation() {
        return interviewLocation;
    }

    public String getInterviewLinkman() {
        return interviewLinkman;
    }

    public String getInterviewMobile() {
        return interviewMobile;
    }

    public String getInterviewRemark() {
        return interviewRemark;
    }

    public void setInterviewDate(String interviewDate) {
        this.interviewDate = interviewDate;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public void setInterviewLocation(String interviewLocation) {
        this.interviewLocation = interviewLocation;
    }

    public void setInterviewLinkman(String interviewLinkman) {
        this.interviewLinkman = interviewLinkman;
    }

    public void setInterviewMobile(String interviewMobile) {
        this.interviewMobile = interviewMobile;
    }

    public void setInterviewRemark(String interviewRemark) {
        this.interviewRemark = interviewRemark;
    }

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public float getScore() {
        return score;
    }

    public int getId() {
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

    public int getEnterpriseId() {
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

    /**
     * Any string is accepted, including null.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmergencyDegree(int emergencyDegree) {
        this.emergencyDegree = emergencyDegree;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * setId takes an int, so string ids from elsewhere need parsing before they can be stored.
     */
    public void setId(int id) {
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

    public void setEnterpriseId(int enterpriseId) {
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
