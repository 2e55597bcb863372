/*
 * Holds one saved job post as the favourites list reads it. It carries the post and company
 * identity, logo and score, salary fields, place, work type, dorm and urgency flags, publish time
 * and apply state, as plain fields with getters and setters. Salary amounts stay strings, so the
 * list can test them for empty text before formatting. The class does not override equals, so
 * removing an instance from a list matches only that same object. Serializable lets instances go
 * through Java serialization.
 */
package com.velrania.user.module.job_post.entity;

import java.io.Serializable;

public class JobPostCollectVO implements Serializable{
    private String postId;// 职位id
    private String enterpriseId;// 公司id
    private String enterpriseName;// 公司名称
    private String logoUrl;// 头像
    private float score;// 公司评分
    private String name;// 职位名称
    /**
     * The list adapter shows a day rate only for 1; every other value, not just 0, is shown as a
     * monthly range.
     */
    private int salaryType;//工资类型：1：是日工，0：月工资
    private String daySalary;// 每天工资
    private String floorSalary;// 底薪
    private String upperSalary;// 浮动薪资
    private String location;// 工作地点
    private String nature;// 工作类型
    /**
     * The list adapter shows the dorm tag only for 1, and likewise the urgent tag only for an
     * emergency degree of 1.
     */
    private int hasDorm;// 是否有住宿：0-无住宿 ，1-有住宿
    private int emergencyDegree;// 紧急程度：0-普通 ，1-加急
    private String createTime;// 发布时间
    private String talentId;// 人才id
    /**
     * The list adapter reads 1 as an attachment resume and any other value as an online resume.
     */
    private int applyType;// 招工类型
    /**
     * Read and written through getApplypost and setApplypost. In the list, 0 enables the apply
     * button, 1 and 2 disable it, and 2 also greys the row and blocks opening the detail page.
     */
    private int applyPost;// 是否已投递（0-未，1-已投，2-职位已失效）

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    // get
    public String getPostId() {
        return postId;
    }

    public String getNature() {
        return nature;
    }

    public String getFloorSalary() {
        return floorSalary;
    }

    public String getName() {
        return name;
    }

    public int getHasDorm() {
        return hasDorm;
    }

    public int getApplypost() {
        return applyPost;
    }

    public String getUpperSalary() {
        return upperSalary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getScore() {
        return score;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getLocation() {
        return location;
    }

    public String getTalentId() {
        return talentId;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    //    set
    public void setApplypost(int applyPost) {
        this.applyPost = applyPost;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDaySalary(String daySalary) {
        this.daySalary = daySalary;
    }

    public void setEmergencyDegree(int emergencyDegree) {
        this.emergencyDegree = emergencyDegree;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFloorSalary(String floorSalary) {
        this.floorSalary = floorSalary;
    }

    public void setHasDorm(int hasDorm) {
        this.hasDorm = hasDorm;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setTalentId(String talentId) {
        this.talentId = talentId;
    }

    public void setUpperSalary(String upperSalary) {
        this.upperSalary = upperSalary;
    }
}
