/*
 * The contract the detail screen calls into: one method for the first load and one for refreshing.
 */
package com.velrania.user.module.reg.presenter;

import com.dorvabex.base.mvp.BasePresenter;

/**
 * 集中实习项目详情
 */
public interface RegProDetailPresenter extends BasePresenter {

    /**
     * Loads the rules and the detail of the project the screen was opened with.
     */
    void loadData();

    void refresh();
}
