/*
 * Actions of the independent project detail screen: loading and silent refreshing, starting an
 * application with a post, and opening the refusal records.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 自主实习项目详情: the project's rules and detail, applying with a post, and the reasons of a
 * refusal.
 */
public interface IndependentDetailPresenter extends BasePresenter {

    void loadData();

    void refresh();

    /**
     * 提交岗位申请: the student picks (or adds) the post to apply with.
     */
    void submitPost();

    void lookError();
}
