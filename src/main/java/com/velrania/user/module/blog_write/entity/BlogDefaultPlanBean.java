/*
 * Carries the plan shown by default on the write screen as a type string plus up to three
 * BlogPlanDefaultBean entries. The four TYPE_ constants name the type values, but nothing in this
 * class ties a type to which entries are filled.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

/**
 * 写日志页面默认展示的实习计划
 */
public class BlogDefaultPlanBean implements Serializable {
    public static final String TYPE_NO_PLAN = "noPlan"; // 无实习计划
    public static final String TYPE_NOT_NEED_BLOG = "notNeedBlog"; // 不需要写日志
    public static final String TYPE_CANT_WRITE = "cantWrite"; // 不能写日志
    public static final String TYPE_NORMAL = "normal"; // 可以写日志
    /**
     * A plain String with no check, so null or a value outside the four constants can be stored.
     */
    private String planType;
    /**
     * planVo, unStartVo and endVo are separate slots, and each may be null independently.
     */
    private BlogPlanDefaultBean planVo;
    private BlogPlanDefaultBean unStartVo;
    private BlogPlanDefaultBean endVo;

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public BlogPlanDefaultBean getPlanVo() {
        return planVo;
    }

    public void setPlanVo(BlogPlanDefaultBean planVo) {
        this.planVo = planVo;
    }

    public BlogPlanDefaultBean getUnStartVo() {
        return unStartVo;
    }

    public void setUnStartVo(BlogPlanDefaultBean unStartVo) {
        this.unStartVo = unStartVo;
    }

    public BlogPlanDefaultBean getEndVo() {
        return endVo;
    }

    public void setEndVo(BlogPlanDefaultBean endVo) {
        this.endVo = endVo;
    }
}
