/*
 * Serializable holder for one blog being edited. It carries the title, body and description, the
 * date range, a minimum word number, plan, project and module names, project dates, a version and
 * several counters. It has no logic, and each getter returns the field as last set.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

public class BlogEditContentVO implements Serializable {

	private String blogTitle;
	/**
	 * The field, getter and setter all share this spelling, so bean-name-based mapping sees
	 * blogVisicty.
	 */
	private String blogVisicty;
	private String blogBody;
	/**
	 * All dates here are strings, and nothing here parses or checks them.
	 */
	private String startDate;
	private String endDate;
	/**
	 * Boxed Integer, so it reads null until set; unboxing it unset throws.
	 */
	private Integer leastWordNum;
	private String blogDescription;
    private String moduleName;
    private String projectName;
    private String planName;
    private String traineeId;
    private String projectStartDate;
    private String projectEndDate;
    private String blogVersion;
    /**
     * cycle, cycleCount, blogCount and totalPiece are boxed and start as null, so callers must set
     * or null-check them before arithmetic.
     */
    private Integer cycle;
    private Integer cycleCount;
    /**
     * Named blogCount here while BlogPlanDefaultBean and BlogSplanDateV2VO use blogsCount, so
     * copying between them must map the name by hand.
     */
    private Integer blogCount;
    private Integer totalPiece;

	public String getBlogTitle() {
		return blogTitle;
	}
	public void setBlogTitle(String blogTitle) {
		this.blogTitle = blogTitle;
	}
	public String getBlogVisicty() {
		return blogVisicty;
	}
	public void setBlogVisicty(String blogVisicty) {
		this.blogVisicty = blogVisicty;
	}
	public String getBlogBody() {
		return blogBody;
	}
	public void setBlogBody(String blogBody) {
		this.blogBody = blogBody;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Integer getLeastWordNum() {
		return leastWordNum;
	}
	public void setLeastWordNum(Integer leastWordNum) {
		this.leastWordNum = leastWordNum;
	}
	public String getBlogDescription() {
		return blogDescription;
	}
	public void setBlogDescription(String blogDescription) {
		this.blogDescription = blogDescription;
	}
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getPlanName() {
		return planName;
	}
	public void setPlanName(String planName) {
		this.planName = planName;
	}
	public String getTraineeId() {
		return traineeId;
	}
	public void setTraineeId(String traineeId) {
		this.traineeId = traineeId;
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
	public String getBlogVersion() {
		return blogVersion;
	}
	public void setBlogVersion(String blogVersion) {
		this.blogVersion = blogVersion;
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
	public Integer getBlogCount() {
		return blogCount;
	}
	public void setBlogCount(Integer blogCount) {
		this.blogCount = blogCount;
	}
	public Integer getTotalPiece() {
		return totalPiece;
	}
	public void setTotalPiece(Integer totalPiece) {
		this.totalPiece = totalPiece;
	}



}
