/*
 * Adds a refresh action on top of the base list presenter's loading calls.
 */
package com.velrania.user.questionnaire.contract;

import com.dorvabex.base.mvp.BaseListPresenter;

public interface QuestionnaireListPresenter extends BaseListPresenter {

    /**
     * Clears the list and loads the first page again.
     */
    void refresh(boolean isShowPd);
}
