/*
 * Holds one adviser evaluation with its own record id, the adviser rated, the score, the text, and
 * the isAdd flag that decides whether it is still submitted.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 我的实习 评价老师
 */
public class EvaluateAdviserVO implements Serializable {

	/**
	 * The evaluation record's own id, separate from adviserId. It stays 0 until set.
	 */
	private long id;

	private long adviserId;

	private String adviserName; // 老师名称

	private int satisfaction; // 满意度

	private String content; // 评价内容

	/**
	 * isAdd starts true, as in EvaluateCompanyVO: an entry the server already holds is marked
	 * false and is not submitted again.
	 */
	private boolean isAdd = true;

	public long getAdviserId() {
		return adviserId;
	}

	public String getAdviserName() {
		return adviserName;
	}

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	public int getSatisfaction() {
		return satisfaction;
	}

	/**
	 * The accessors are named isAdd and setAdd while the field is also isAdd, so a bean-style
	 * property reads as add.
	 */
	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean add) {
		isAdd = add;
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

	public void setId(long id) {
		this.id = id;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}
}
