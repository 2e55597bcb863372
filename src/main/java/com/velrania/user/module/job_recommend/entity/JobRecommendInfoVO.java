/*
 * Carries one recommended job's list-level fields as text: a post id and title, salary bounds,
 * company name and logo address, minimum education, practice time, display time and location name.
 * Every field is a String behind a plain getter and setter, with no defaults, so unset fields read
 * back as null. It has the same fields as CompanyJobInfoVO plus entName and logoUrl. Unlike
 * JobRecommendDetailVO.Info, it keeps practice time as a single string.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

public class JobRecommendInfoVO implements Serializable {
    private String postId;

    private String postName;

    /**
     * Salary bounds stay as strings; nothing here parses them or checks that the floor does not
     * exceed the upper value.
     */
    private String floorSalary;

    private String upperSalary;

    private String entName;

    private String logoUrl;

    private String lowerEducation;

    private String practiceTime;

    private String displayTime;

    private String locationName;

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

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLowerEducation() {
        return lowerEducation;
    }

    public void setLowerEducation(String lowerEducation) {
        this.lowerEducation = lowerEducation;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
