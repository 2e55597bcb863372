/*
 * Serializable pair of strings with plain accessors. The amount is kept as text, so any formatting
 * comes from the source and none is done here.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;

/**
 * One line of a policy's description: what is covered (name) and the sum insured (amount), as
 * text.
 */
public class InsDesVO implements Serializable {
	private String name;//	string	保障项目
	private String amount;//	string	保额

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
