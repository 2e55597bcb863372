/*
 * Holds one delivery record as a plain serializable bean. Each field is private and is read and
 * written only through its own getter and setter, with no check, conversion or derived value.
 * Until a setter runs, the int and float fields read 0 and the String fields read null, so a 0
 * from getHasDorm or getEmergencyDegree looks the same as a value that was never set. Unlike
 * DeliveryedVO, its record id and enterprise id are ints, and it has no count, status, view or
 * urge fields.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class DeliveryNoFitVO implements Serializable{
    private String name; //职位名称
    private String postId; //职位ID
    private int id; //投递记录ID
    private String createTime; //投递时间
    private String logoUrl; //公司logo
    private String enterpriseName; //公司名
    /**
     * Stored apart from the three salary strings below, and nothing in this class ties its value
     * to which of them are set.
     */
    private int salaryType; //是否显示
    /**
     * Salary amounts are kept as Strings, so any arithmetic or comparison needs the caller to
     * parse them first, and a null means the value was never set.
     */
    private String floorSalary; //底薪
    private String upperSalary; //上限
    private String daySalary ;	//日薪
    private int hasDorm;	//是否包宿，0:不包宿，1:包宿'
    private int emergencyDegree;	//急招程度：0不急，1急
    private String location;	//工作地
    /**
     * No range is enforced on the score, and it reads 0.0f until setScore runs.
     */
    private float score;
    /**
     * An int here, while DeliveryedVO keeps its enterpriseId as a String, so moving a value
     * between the two classes needs a conversion.
     */
    private int enterpriseId;
    private String nature; //性质

    public String getCreateTime() {
        return createTime;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public int getEnterpriseId() {
        return enterpriseId;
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

    public int getId() {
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

    public String getPostId() {
        return postId;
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

    public void setEnterpriseId(int enterpriseId) {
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

    public void setId(int id) {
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

    public void setPostId(String postId) {
        this.postId = postId;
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
}
