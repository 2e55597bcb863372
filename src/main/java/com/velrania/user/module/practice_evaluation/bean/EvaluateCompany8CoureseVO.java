/*
 * Bundles a list of suggested course names with a list of company evaluations into one returned
 * object; both lists stay null until their setters run.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 8大课程使用返回数据
 */
public class EvaluateCompany8CoureseVO implements Serializable{
	private List<String> suggestCourses;
	private List<EvaluateCompanyVO> evaluateCompanys;

	public List<EvaluateCompanyVO> getEvaluateCompanys() {
		return evaluateCompanys;
	}

	public List<String> getSuggestCourses() {
		return suggestCourses;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through the
	 * getter.
	 */
	public void setEvaluateCompanys(List<EvaluateCompanyVO> evaluateCompanys) {
		this.evaluateCompanys = evaluateCompanys;
	}

	public void setSuggestCourses(List<String> suggestCourses) {
		this.suggestCourses = suggestCourses;
	}
}
