/*
 * Serializable holder for a date entry with sequence, status, month and week, start and end dates,
 * start and end indexes, cycle dates and a count. It has no logic, and every getter returns the
 * field exactly as last set. Every field starts as null.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

public class BlogDateMonthVO implements Serializable {

	private String seq;
	/**
	 * Boxed Integer; unboxing it while unset throws a NullPointerException.
	 */
	private Integer status;
	/**
	 * Month and week are plain strings with no format check here.
	 */
	private String month;
	private String week;
	private String startDate;
	private String endDate;
	/**
	 * The indexes are stored as strings, so callers must parse them before doing any arithmetic.
	 */
	private String startIndex;
	private String endIndex;
	private String cycleStartDate;
	private String cycleEndDate;
	/**
	 * The count is null rather than zero until set.
	 */
	private Integer count;
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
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
	public String getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}
	public String getEndIndex() {
		return endIndex;
	}
	public void setEndIndex(String endIndex) {
		this.endIndex = endIndex;
	}
	public String getCycleStartDate() {
		return cycleStartDate;
	}
	public void setCycleStartDate(String cycleStartDate) {
		this.cycleStartDate = cycleStartDate;
	}
	public String getCycleEndDate() {
		return cycleEndDate;
	}
	public void setCycleEndDate(String cycleEndDate) {
		this.cycleEndDate = cycleEndDate;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}






}
