/*
 * Carries one job posting's summary fields as text: an identifier, title, salary bounds, minimum
 * education, practice time, display time and location name. Each field is a plain String behind a
 * getter and setter pair, with no defaults, parsing or validation, so an unset field reads back as
 * null.
 */
package com.velrania.user.module.job_recommend.entity;

import java.io.Serializable;

public class CompanyJobInfoVO implements Serializable{

    private String postId;

    private String postName;

    /**
     * The salary bounds stay as strings, and nothing here checks that the floor is at or below the
     * upper value.
     */
    private String floorSalary;

    private String upperSalary;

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
