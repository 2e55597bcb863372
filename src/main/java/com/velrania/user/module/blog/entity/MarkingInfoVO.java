/*
 * Serializable record for one entry in a review list: author details, blog title, plan, plan
 * dates, review state, blog id and submit date. BlogMarkingListAdapter reads the title, plan,
 * start and end dates, commit date and review state from it to build a row.
 */
package com.velrania.user.module.blog.entity;

import java.io.Serializable;

public class MarkingInfoVO implements Serializable {
    //学校
    private String school;
    //姓名
    private String name;
    //头像路径
    private String userImgUrl;
    //批阅状态
    private Integer blogReviewed;
    //日志名称
    private String blogTitle;
    //计划
    private String plan;
    private String startDate;
    /**
     * Only shown together with startDate: when there is no start date, the end date is never
     * displayed.
     */
    private String endDate;
    //日志ID
    private String blogId;
    //提交日期
    private String commitDate;

    public String getBlogId() {
        return blogId;
    }

    public Integer getBlogReviewed() {
        // Null becomes -1, so callers can switch on the result without unboxing null.
        // BlogMarkingListAdapter handles -1 like any value outside 0 to 3, by hiding the state
        // label.
        return blogReviewed == null ? -1 : blogReviewed;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getCommitDate() {
        return commitDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getPlan() {
        return plan;
    }

    public String getSchool() {
        return school;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public void setBlogReviewed(Integer blogReviewed) {
        this.blogReviewed = blogReviewed;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public void setCommitDate(String commitDate) {
        this.commitDate = commitDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }
}
