package com.velrania.user.bean;

import java.io.Serializable;

/**
 * blogType and blogPower share the RadioInfo type, so a value meant for one slot still compiles in
 * the other.
 */
public class BlogWriteInfo implements Serializable {
    /**
     * When non-null, this PlanList.PlanInfo must be Serializable, or serializing the whole object
     * fails.
     */
    private PlanList.PlanInfo planInfo;
    private String blogDate;
    private String blogContent;
    private RadioInfo blogType;
    private RadioInfo blogPower;

    public PlanList.PlanInfo getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanList.PlanInfo planInfo) {
        this.planInfo = planInfo;
    }

    public String getBlogDate() {
        return blogDate;
    }

    public void setBlogDate(String blogDate) {
        this.blogDate = blogDate;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public void setBlogContent(String blogContent) {
        this.blogContent = blogContent;
    }

    public RadioInfo getBlogType() {
        return blogType;
    }

    public void setBlogType(RadioInfo blogType) {
        this.blogType = blogType;
    }

    public RadioInfo getBlogPower() {
        return blogPower;
    }

    public void setBlogPower(RadioInfo blogPower) {
        this.blogPower = blogPower;
    }
}
