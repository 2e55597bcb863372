/*
 * Actions of the double-choice project detail screen: the first load, the silent refresh, opening
 * the refusal records, and signing up.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 双选会项目详情: the project's rules and detail, signing up, and the reasons of a refusal.
 */
public interface DoubleChoicePresenter extends BasePresenter {

    void initData();

    void refreshData();

    /**
     * Opens the audit records (被拒原因) of the student's application.
     */
    void lookError();

    /**
     * 报名 / 重新报名
     */
    void signUp();
}
