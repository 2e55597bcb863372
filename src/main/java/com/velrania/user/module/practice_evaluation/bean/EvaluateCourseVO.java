/*
 * Holds one suggested course row, a name and an edit flag, with plain accessors.
 */
package com.velrania.user.module.practice_evaluation.bean;

import java.io.Serializable;

/**
 * 建议的课程: a course name, and whether the student may still edit it (suggested courses from
 * the server are not editable).
 */
public class EvaluateCourseVO implements Serializable {

	private String name; // 课程名称

	/**
	 * Defaults to false, so a course cannot be edited unless enable is set.
	 */
	private boolean enable;

	public String getName() {
		return name;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setName(String name) {
		this.name = name;
	}
}
