package com.velrania.user.questionnaire.contract;

import com.dorvabex.base.mvp.BasePresenter;

public interface QuestionnaireListPresenter extends BasePresenter {
}
