/*
 * Holds one job entry: company and salary fields, dorm and urgency flags, location, score and
 * nature, plus education and practice time. Each field sits behind its own getter and setter, with
 * nothing computed or checked. The salary amounts are Strings, so a caller must parse them before
 * any arithmetic, and the int flags read 0 until set. The id is a String. The accessors for
 * education and practiceTime come after the others but behave the same way.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class JobVO implements Serializable{
    private String id;
    private String name;
    private String createTime;
    private String logoUrl;
    private String enterpriseName;
    /**
     * Stored apart from the salary strings, and nothing here ties its value to which of them are
     * set.
     */
    private int salaryType;
    /**
     * Floor and upper amounts are free-form Strings; null means never set, and nothing here keeps
     * the floor at or below the upper value.
     */
    private String floorSalary;
    private String upperSalary;
    private String daySalary ;	//日薪
    private int hasDorm;	//是否包宿，0:不包宿，1:包宿'
    private int emergencyDegree;	//急招程度：0不急，1急
    private String location;	//工作地
    /**
     * No range is enforced on the score, and it reads 0.0f when unset.
     */
    private float score;
    private String nature; //工作性质
    private String education; //学历要求
    private String practiceTime; //实习时长

    public String getCreateTime() {
        return createTime;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getFloorSalary() {
        return floorSalary;
    }

    public int getHasDorm() {
        return hasDorm;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public float getScore() {
        return score;
    }

    public String getUpperSalary() {
        return upperSalary;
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

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFloorSalary(String floorSalary) {
        this.floorSalary = floorSalary;
    }

    public void setHasDorm(int hasDorm) {
        this.hasDorm = hasDorm;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setUpperSalary(String upperSalary) {
        this.upperSalary = upperSalary;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }
}
