/*
 * Holds a sequence string, a status, a start date, a count, and cycle start and end dates with
 * plain getters and setters. It is Serializable and contains no logic.
 */
package com.velrania.user.module.blog_write.entity;

import java.io.Serializable;

public class BlogDateDailyVO implements Serializable {

	private String seq;
    /**
     * Boxed Integer, so status and count stay null until set rather than zero.
     */
    private Integer status;
    private String startDate;
    private Integer count;
    /**
     * Dates are kept as strings, and nothing here parses or checks their format.
     */
    private String cycleStartDate;
    private String cycleEndDate;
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
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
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




}
