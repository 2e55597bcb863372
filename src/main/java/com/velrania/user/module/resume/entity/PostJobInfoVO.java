/*
 * Holds one post as seen from an application. It carries post and application ids, post and
 * company names, a logo URL, salary bounds, education, practice time, location, screening time and
 * status, a display time, and a numeric status with its description. It is a Serializable bean
 * with a getter and setter per field and no logic, so every value is stored and returned exactly
 * as set.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;

/**
 * 校园招聘岗位信息
 */
public class PostJobInfoVO implements Serializable{

    private String screeningTime;

    private String screeningStatus;

    private String applyPostId;
    /**
     * Both salary bounds are Strings, so any numeric comparison or range display needs parsing by
     * the caller.
     */
    private String floorSalary;
    private String upperSalary;
    private String education;
    private String practiceTime;
    private String location;
    /**
     * The only int field. It reads 0 until set, while postStatusDes carries a separate text for
     * it.
     */
    private int postStatus;
    private String postId;
    private String postName;
    private String entName;

    public String getScreeningTime() {
        return screeningTime;
    }

    public void setScreeningTime(String screeningTime) {
        this.screeningTime = screeningTime;
    }

    public String getScreeningStatus() {
        return screeningStatus;
    }

    public void setScreeningStatus(String screeningStatus) {
        this.screeningStatus = screeningStatus;
    }

    public String getApplyPostId() {
        return applyPostId;
    }

    public void setApplyPostId(String applyPostId) {
        this.applyPostId = applyPostId;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getPostStatusDes() {
        return postStatusDes;
    }

    public void setPostStatusDes(String postStatusDes) {
        this.postStatusDes = postStatusDes;
    }

    /**
     * These fields sit after the accessors that use them, which Java allows, and they are
     * serialized like the rest.
     */
    private String logoUrl;
    private String displayTime;
    private String postStatusDes;
}
