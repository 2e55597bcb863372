/*
 * Carries the inputs for one blog being written: the plan it belongs to, a date and a body kept as
 * plain strings, and the two radio selections blogType and blogPower.
 */
package com.velrania.user.bean;

import com.velrania.user.module.common.entity.RadioInfoVO;

import java.io.Serializable;

/**
 * blogType and blogPower share the RadioInfoVO type, so a value meant for one slot still compiles in
 * the other.
 */
public class BlogWriteInfo implements Serializable {
    /**
     * Typed as the nested PlanList.PlanInfo, so this bean depends on PlanList and any change to
     * that nested type reaches here.
     */
    private PlanList.PlanInfo planInfo;
    /**
     * Stored as free text; no date format is parsed or checked here.
     */
    private String blogDate;
    private String blogContent;
    private RadioInfoVO blogType;
    private RadioInfoVO blogPower;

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

    public RadioInfoVO getBlogType() {
        return blogType;
    }

    public void setBlogType(RadioInfoVO blogType) {
        this.blogType = blogType;
    }

    public RadioInfoVO getBlogPower() {
        return blogPower;
    }

    public void setBlogPower(RadioInfoVO blogPower) {
        this.blogPower = blogPower;
    }
}
