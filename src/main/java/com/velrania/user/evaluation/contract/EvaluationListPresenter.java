/*
 * Adds a search keyword setter to the paged list presenter contract.
 */
package com.velrania.user.evaluation.contract;

import com.dorvabex.base.mvp.BaseListPresenter;

public interface EvaluationListPresenter extends BaseListPresenter {
    void setKeyword(String keyword);
}
