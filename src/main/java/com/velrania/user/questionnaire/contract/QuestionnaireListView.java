/*
 * Survey list view: BaseListView typed to QuestionnaireSurveyVO, with nothing added.
 */
package com.velrania.user.questionnaire.contract;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.questionnaire_survey.entity.QuestionnaireSurveyVO;

public interface QuestionnaireListView extends BaseListView<QuestionnaireSurveyVO> {
}
