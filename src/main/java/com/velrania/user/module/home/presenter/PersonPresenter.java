/*
 * Contract for the profile page: loadUserInfo refreshes the user's centre, with or without a
 * loading indicator, and each to... method opens one page; the methods that take a uid pass it on
 * to that page.
 */
package com.velrania.user.module.home.presenter;

/**
 * 我的: loads the user's centre and opens the pages of the profile menu.
 */
public interface PersonPresenter {

    void loadUserInfo(boolean showLoading);

    void toUserInfo();

    void toLogin();

    void toWork();

    void toPracticePosts();

    void toPracticeReg();

    void toPracticeProgress();

    void toPracticeEvaluate();

    void toMyQuestion(String uid);

    void toMyDongtai(String uid);

    void toMyBlog(String uid);

    void toInsuranceDetail();

    void toInsuranceOrder();

    void toInsurancePerson();

    void toSetting();
}
