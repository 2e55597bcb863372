/*
 * Holds one delivered application as a serializable bean. It adds review and follow-up state
 * (status, showed, hastened and a per-post count) to the job fields it shares with
 * DeliveryNoFitVO. Each field is read and written through its own getter and setter, with nothing
 * computed or checked, so the status string, the 0/1 flags and the count hold whatever the caller
 * last set. Here the record id and the enterprise id are Strings, not the ints that
 * DeliveryNoFitVO uses.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class DeliveryedVO implements Serializable{
    private String id; //投递记录ID
    private String name; //职位名称
    private String postId; //职位ID
    /**
     * Its own note says it counts deliveries to the post, so it describes postId rather than this
     * one record; it is 0 until setCount runs.
     */
    private int count ;// 此职位被投递的总次数
    private String createTime; //投递时间
    private String logoUrl; //公司logo
    private String enterpriseName; //公司名
    private int salaryType; //是否显示
    private String floorSalary; //底薪
    private String upperSalary; //上限
    private String daySalary ;	//日薪
    private int hasDorm;	//是否包宿，0:不包宿，1:包宿'
    private int emergencyDegree;	//急招程度：0不急，1急
    private String location;	//工作地
    /**
     * No scale is enforced on the score, and it reads 0.0f until set.
     */
    private float score;
    /**
     * Kept as a String, unlike the int enterpriseId in DeliveryNoFitVO.
     */
    private String enterpriseId;
    private String nature; //性质
    /**
     * Both flags are ints rather than booleans, so values other than 0 and 1 are stored as given.
     * They default to 0, which the notes give as the not-viewed and not-urged states.
     */
    private int showed;//	0未浏览，1已浏览'
    private int hastened;	//0未催过，1已催过'
    /**
     * Any value outside the listed words is stored and returned unchanged, and so is the null that
     * the field holds before setStatus runs; readers need a branch for an unknown or missing
     * status.
     */
    private String status;	//投递状态，拒绝：reject,已查看：seen,已查阅：read,待面试：talk,待录用：employ,已录用：enter

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDaySalary() {
        return daySalary;
    }

    public int getEmergencyDegree() {
        return emergencyDegree;
    }

    public String getEnterpriseId() {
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

    public int getHastened() {
        return hastened;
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

    public String getPostId() {
        return postId;
    }

    public int getSalaryType() {
        return salaryType;
    }

    public float getScore() {
        return score;
    }

    public int getShowed() {
        return showed;
    }

    public String getStatus() {
        return status;
    }

    public String getUpperSalary() {
        return upperSalary;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setHastened(int hastened) {
        this.hastened = hastened;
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

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShowed(int showed) {
        this.showed = showed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpperSalary(String upperSalary) {
        this.upperSalary = upperSalary;
    }
}
