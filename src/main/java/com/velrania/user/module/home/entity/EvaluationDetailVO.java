/*
 * Holds one set of enterprise rating scores plus an anonymity flag, each stored and returned as
 * given. The field notes give maxima of 10 or 5, but nothing here clamps a value, so a 12 set
 * through setExecutiveEvaluation comes back as 12.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

public class EvaluationDetailVO implements Serializable {
    /**
     * An int, not a boolean, so any value passed to setAnonymous is kept; it is 0 until set.
     */
    private int anonymous;	//	是否匿名
    private float executiveEvaluation;	//领导评价,总分10分
    private float workLifeBalance;	//	工作生活平衡，总分：10分
    private float enterpriseCulture;	// 企业文化，总分：5 分
    private float promotionSystem;	//晋升制度,总分：5 分
    /**
     * No maximum is noted for this score, and none is enforced.
     */
    private float welfareSalary;	// 福利薪资'

    public int getAnonymous() {
        return anonymous;
    }

    public float getEnterpriseCulture() {
        return enterpriseCulture;
    }

    public float getExecutiveEvaluation() {
        return executiveEvaluation;
    }

    public float getPromotionSystem() {
        return promotionSystem;
    }

    public float getWelfareSalary() {
        return welfareSalary;
    }

    public float getWorkLifeBalance() {
        return workLifeBalance;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setEnterpriseCulture(float enterpriseCulture) {
        this.enterpriseCulture = enterpriseCulture;
    }

    public void setExecutiveEvaluation(float executiveEvaluation) {
        this.executiveEvaluation = executiveEvaluation;
    }

    public void setPromotionSystem(float promotionSystem) {
        this.promotionSystem = promotionSystem;
    }

    public void setWelfareSalary(float welfareSalary) {
        this.welfareSalary = welfareSalary;
    }

    public void setWorkLifeBalance(float workLifeBalance) {
        this.workLifeBalance = workLifeBalance;
    }
}
