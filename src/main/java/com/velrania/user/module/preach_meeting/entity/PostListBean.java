/*
 * Serializable job post: id, name and salary figures with a salaryType code, plus a hasApply flag
 * and a local isSelected flag. The adapters read salaryType to choose between the floor and upper
 * monthly pair and daySalary, and FastDeliveryPostAdapter flips isSelected on tap.
 */
package com.velrania.user.module.preach_meeting.entity;

import java.io.Serializable;

public class PostListBean implements Serializable {

    private Long daySalary;
    private Long floorSalary;
    private String id;
    private String name;
    private Integer salaryType;
    private Long upperSalary;

    /**
     * A primitive that starts false and changes only through setSelected; it is an ordinary field,
     * so it is serialized along with the rest of the bean.
     */
    private boolean isSelected;

    /**
     * Boxed, so it may be null; MeetingJobAdapter reads it through CommonUtils.unboxBoolean to
     * pick the deliver button's state.
     */
    private Boolean hasApply;

    public Long getDaySalary() {
        return daySalary;
    }

    public Long getFloorSalary() {
        return floorSalary;
    }

    public Boolean getHasApply() {
        return hasApply;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSalaryType() {
        return salaryType;
    }

    public Long getUpperSalary() {
        return upperSalary;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDaySalary(Long daySalary) {
        this.daySalary = daySalary;
    }

    public void setFloorSalary(Long floorSalary) {
        this.floorSalary = floorSalary;
    }

    public void setHasApply(Boolean hasApply) {
        this.hasApply = hasApply;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSalaryType(Integer salaryType) {
        this.salaryType = salaryType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUpperSalary(Long upperSalary) {
        this.upperSalary = upperSalary;
    }
}
