/*
 * Carries one company evaluation without a record id: enterprise identity, hire state and five
 * integer ratings. Unlike in EvaluateCompanyVO, every rating here starts at 3 rather than 0, so a
 * fresh object already holds a rating of 3 for each of the five items.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 我的实习 评价企业
 */
public class EvaluateCompanyNoIdVO implements Serializable{

	private long enterpriseId;

	private String enterpriseName; // 企业名称

	/**
	 * Defaults to the text AGREEMENT; calling the setter with null replaces it, since nothing
	 * guards the field.
	 */
	private String hireState = "AGREEMENT";

	/**
	 * Example: an instance with only enterpriseId and enterpriseName set still reports 3 for
	 * environment, post, guidance, emolument and exerciseValue.
	 */
	private int environment = 3; // 工作环境
	private int post = 3; // 岗位要求
	private int guidance = 3; // 指导情况
	private int emolument = 3; // 待遇情况
	private int exerciseValue = 3; // 锻炼价值

	public int getEmolument() {
		return emolument;
	}

	public long getEnterpriseId() {
		return enterpriseId;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public int getEnvironment() {
		return environment;
	}

	public int getExerciseValue() {
		return exerciseValue;
	}

	public int getGuidance() {
		return guidance;
	}

	public String getHireState() {
		return hireState;
	}

	public int getPost() {
		return post;
	}

	public void setEmolument(int emolument) {
		this.emolument = emolument;
	}

	public void setEnterpriseId(long enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public void setEnvironment(int environment) {
		this.environment = environment;
	}

	public void setExerciseValue(int exerciseValue) {
		this.exerciseValue = exerciseValue;
	}

	public void setGuidance(int guidance) {
		this.guidance = guidance;
	}

	public void setHireState(String hireState) {
		this.hireState = hireState;
	}

	public void setPost(int post) {
		this.post = post;
	}
}
