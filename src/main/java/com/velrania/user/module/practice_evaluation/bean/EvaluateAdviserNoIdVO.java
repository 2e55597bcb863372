/*
 * Carries one adviser rating with the same fields as EvaluateAdviserVO except its record id and
 * its isAdd flag, using plain accessors only.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 我的实习 评价老师 (the submitted form: no id of its own, only the adviser's)
 */
public class EvaluateAdviserNoIdVO implements Serializable {

	/**
	 * The only link to the adviser being rated. An unset value reads 0.
	 */
	private long adviserId;

	private String adviserName; // 老师名称

	/**
	 * An int score with no range check in this class.
	 */
	private int satisfaction; // 满意度

	private String content; // 评价内容

	public long getAdviserId() {
		return adviserId;
	}

	public String getAdviserName() {
		return adviserName;
	}

	public String getContent() {
		return content;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setAdviserId(long adviserId) {
		this.adviserId = adviserId;
	}

	public void setAdviserName(String adviserName) {
		this.adviserName = adviserName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}
}
