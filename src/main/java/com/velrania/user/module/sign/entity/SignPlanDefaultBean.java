/*
 * Serializable response holder with three PlanDefaultVO slots, a flag for more results and a clock
 * type string.
 */
package com.velrania.user.module.sign.entity;

import java.io.Serializable;

public class SignPlanDefaultBean implements Serializable {
	/**
	 * Candidate values for clockType. setClockType does not check its argument against them, so
	 * any string can be stored.
	 */
	public static final String TYPE_NORMAL = "normal";
	public static final String TYPE_NO_PLAN = "noPlan";
	public static final String TYPE_NOT_NEED_CLOCK = "notNeedClock";
	public static final String TYPE_CANT_CLOCK = "cantClock";

	private PlanDefaultVO clockVo;
	private PlanDefaultVO unStartClockVo;
	private PlanDefaultVO endClockVo;
	/**
	 * Defaults to false until set.
	 */
	private boolean hasMore;
	private String clockType;

	public String getClockType() {
		return clockType;
	}

	public PlanDefaultVO getClockVo() {
		return clockVo;
	}

	public PlanDefaultVO getEndClockVo() {
		return endClockVo;
	}

	public PlanDefaultVO getUnStartClockVo() {
		return unStartClockVo;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setClockType(String clockType) {
		this.clockType = clockType;
	}

	public void setClockVo(PlanDefaultVO clockVo) {
		this.clockVo = clockVo;
	}

	public void setEndClockVo(PlanDefaultVO endClockVo) {
		this.endClockVo = endClockVo;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setUnStartClockVo(PlanDefaultVO unStartClockVo) {
		this.unStartClockVo = unStartClockVo;
	}

}
