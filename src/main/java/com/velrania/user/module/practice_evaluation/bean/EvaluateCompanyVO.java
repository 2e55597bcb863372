/*
 * Carries one company evaluation with its own id: enterprise identity, hire state, five integer
 * ratings and an add flag. The ratings start at 0, unlike EvaluateCompanyNoIdVO where they start
 * at 3, and the add flag starts true. PersonalEvaluationSubmitVO and EvaluateCompany8CoureseVO
 * both hold lists of this type.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 我的实习 评价企业
 */
public class EvaluateCompanyVO implements Serializable{

	private long id;

	private long enterpriseId;

	private String enterpriseName; // 企业名称

	private String hireState = "AGREEMENT";

	private int environment; // 工作环境
	private int post; // 岗位要求
	private int guidance; // 指导情况
	private int emolument; // 待遇情况
	private int exerciseValue; // 锻炼价值

	/**
	 * Starts true, so an object built without a call to setAdd reports true.
	 */
	private boolean isAdd = true;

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

	public long getId() {
		return id;
	}

	public int getPost() {
		return post;
	}

	/**
	 * By JavaBeans naming, the pair isAdd and setAdd exposes a property named add, not isAdd, to
	 * any tool that reads bean properties.
	 */
	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(boolean add) {
		isAdd = add;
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

	public void setId(long id) {
		this.id = id;
	}

	public void setPost(int post) {
		this.post = post;
	}
}
