/*
 * Serializable holder for a default plan. It carries a no-plan label, module, date, project and
 * plan names, project dates, descriptions, counters, a minimum word number, a catch-up flag and a
 * total. NoBlogPlanListAdapter reads the label, plan name, project dates and module name to fill
 * its rows. There is no logic, and all object fields start as null.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

public class BlogPlanDefaultBean implements Serializable {
    private String noPlanTypeLab; // 无实习计划时对应的提示标签
    private String moduleName;
    /**
     * dateName is a separate field from projectName, so any combined label has to be built by the
     * caller.
     */
    private String dateName;
    private String projectName;
    private String traineeId;
    private String planName;
    /**
     * Project dates are strings passed unchanged into display templates by NoBlogPlanListAdapter.
     */
    private String projectStartDate;
    private String projectEndDate;
    private String blogDescription;
    private String formatDescription;
    /**
     * cycle, cycleCount, blogsCount, leastWordNum and totalPiece are boxed, so each reads null
     * until set and throws if unboxed while unset.
     */
    private Integer cycle;
    private Integer cycleCount;
    /**
     * Called blogsCount here but blogCount in BlogEditContentVO, so copying values across needs
     * explicit mapping.
     */
    private Integer blogsCount;
    private Integer leastWordNum;
    private boolean catchUp;        //是否允许补录
    private Integer totalPiece;


    public String getNoPlanTypeLab() {
        return noPlanTypeLab;
    }

    public void setNoPlanTypeLab(String noPlanTypeLab) {
        this.noPlanTypeLab = noPlanTypeLab;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTraineeId() {
        return traineeId;
    }

    public void setTraineeId(String traineeId) {
        this.traineeId = traineeId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getProjectStartDate() {
        return projectStartDate;
    }

    public void setProjectStartDate(String projectStartDate) {
        this.projectStartDate = projectStartDate;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public void setProjectEndDate(String projectEndDate) {
        this.projectEndDate = projectEndDate;
    }

    public String getBlogDescription() {
        return blogDescription;
    }

    public void setBlogDescription(String blogDescription) {
        this.blogDescription = blogDescription;
    }

    public String getFormatDescription() {
        return formatDescription;
    }

    public void setFormatDescription(String formatDescription) {
        this.formatDescription = formatDescription;
    }

    public Integer getCycle() {
        return cycle;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public Integer getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(Integer cycleCount) {
        this.cycleCount = cycleCount;
    }

    public Integer getBlogsCount() {
        return blogsCount;
    }

    public void setBlogsCount(Integer blogsCount) {
        this.blogsCount = blogsCount;
    }

    public Integer getLeastWordNum() {
        return leastWordNum;
    }

    public void setLeastWordNum(Integer leastWordNum) {
        this.leastWordNum = leastWordNum;
    }

    /**
     * Primitive boolean, so an unset flag reads false rather than null, unlike the boxed counters.
     */
    public boolean isCatchUp() {
        return catchUp;
    }

    public void setCatchUp(boolean catchUp) {
        this.catchUp = catchUp;
    }

    public Integer getTotalPiece() {
        return totalPiece;
    }

    public void setTotalPiece(Integer totalPiece) {
        this.totalPiece = totalPiece;
    }
}
